/*
 * Implements the MessageBuilder contract by turning text, image, audio, video, geo, file, link,
 * reply and card requests into AIMMessage objects wrapped in a MessageDelegate. Many public
 * overloads fill in defaults and forward to one fullest overload per media kind. That overload
 * assembles an AIM*Content, wraps it in the matching *ContentImpl and hands it to buildMessage.
 * buildMessage picks the content type and payload slot from the wrapper class, stamps sender, time
 * and status, and returns the delegate. The append methods work on a message built earlier and
 * write into the delegate's extension, localExtras, xpnInfo or underlying AIM message, so they
 * only take effect on a MessageDelegate.
 */
package unnamed

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Size

import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgAudioContent
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgGeoContent
import com.alibaba.android.ark.AIMMsgImageCompressType
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.ark.AIMMsgImageFileType
import com.alibaba.android.ark.AIMMsgOrientation
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMMsgStructContent
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMMsgVideoContent
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.idl.im.models.AttachmentExtensionModel
import com.alibaba.wukong.idl.im.models.AttachmentNickModel
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.MessageResponseParams
import com.alibaba.wukong.im.MessageSendInfo
import com.alibaba.wukong.im.OpenIdExObject
import com.alibaba.wukong.im.XPNInfo
import com.alibaba.wukong.im.adapter.MessageDelegate
import com.alibaba.wukong.im.adapter.message.content.AudioContentImpl
import com.alibaba.wukong.im.adapter.message.content.CustomContentImpl
import com.alibaba.wukong.im.adapter.message.content.GeoContentImpl
import com.alibaba.wukong.im.adapter.message.content.ImageContentImpl
import com.alibaba.wukong.im.adapter.message.content.InteractiveCardContentImpl
import com.alibaba.wukong.im.adapter.message.content.LinkedContentImpl
import com.alibaba.wukong.im.adapter.message.content.MessageContentImpl
import com.alibaba.wukong.im.adapter.message.content.MultiMessageContentImpl
import com.alibaba.wukong.im.adapter.message.content.ReplyContentImpl
import com.alibaba.wukong.im.adapter.message.content.StructContentImpl
import com.alibaba.wukong.im.adapter.message.content.TextContentImpl
import com.alibaba.wukong.im.adapter.message.content.VideoContentImpl
import com.alibaba.wukong.im.message.MessageBuilderParam

import java.io.File
import java.util.Locale

/**
 * Keeps no fields. Each build call creates a fresh AIMMessage and delegate, and the append methods
 * change only the message passed in.
 */
class WukongMessageBuilder : MessageBuilder {
    override fun appendAtOpenIdExList(message: Message, list: List<OpenIdExObject>): Message {
        return message
    }

    override fun appendAtOpenIdInfo(message: Message, atUidMap: Map<Long, String>): Message {
        return message
    }

    override fun appendAtRoleIdInfo(message: Message, atRoleIds: Map<Long, String>?): Message {
        return message
    }

    /**
     * Merges extension into the delegate's extension map, and putAll overwrites keys already
     * present. A null map skips the cast entirely. A non-null map on a message that is not a
     * MessageDelegate throws ClassCastException from the hard cast.
     */
    override fun appendAttributes(message: Message, tag: Long, extension: Map<String, String>?): Message {
        if (null != extension) {
            (message as MessageDelegate).extension().putAll(extension)
        }

        return message
    }

    /**
     * Replaces the delegate's XPN info wholesale with the one carried by info. A non-delegate
     * message or a null info leaves the message as it was.
     */
    override fun appendAttributes(message: Message, info: MessageSendInfo?): Message {
        if (message is MessageDelegate && null != info) {
            message.xpnInfo = info.xpnInfo
        }

        return message
    }

    /**
     * Unlike the XPNInfo overload, this keeps any XPN info already attached and sets only its
     * template id. It creates an empty XPNInfo first when none is attached, so the id always has a
     * holder.
     */
    override fun appendAttributes(message: Message, templateId: Int): Message {
        if (message is MessageDelegate) {
            if (null == message.xpnInfo) {
                message.xpnInfo = XPNInfo()
            }

            // The !! relies on the null check just above having filled the field.
            message.xpnInfo!!.templateId = templateId
        }

        return message
    }

    /**
     * Replaces any existing XPN info, including a template id set by the Int overload, so call
     * order matters: calling this after the template overload discards that id.
     */
    override fun appendAttributes(message: Message, xpnInfo: XPNInfo): Message {
        if (message is MessageDelegate) {
            message.xpnInfo = xpnInfo
        }

        return message
    }

    /**
     * Uses a safe cast, so a message that is not a MessageDelegate silently drops the creator type
     * instead of throwing.
     */
    override fun appendAttributes(message: Message, creatorType: Message.CreatorType): Message {
        (message as? MessageDelegate)?.createType = creatorType

        return message
    }

    /**
     * Same rule as the extension overload of appendAttributes: null is a no-op, and a non-null map
     * needs a MessageDelegate or the hard cast throws. Entries go into localExtras, not into
     * extension.
     */
    override fun appendLocalExtra(message: Message, localExtra: Map<String, String>?) {
        if (null != localExtra) {
            (message as MessageDelegate).localExtras().putAll(localExtra)
        }
    }

    /**
     * The local id comes from the message service's generator, converted to a string. When the
     * locator has no service, localid is set to null, overwriting any id already present. Messages
     * that are not delegates are skipped.
     */
    override fun appendLocalId(message: Message) {
        if (message is MessageDelegate) {
            val service: AIMMsgService? = ArkServiceLocator.getInstance().getMsgService()
            message.mAIMMessage.localid = service?.GenerateMsgLocalId()?.toString()
        }
    }

    override fun appendSenderName(message: Message, name: String): Message {
        return message
    }

    /**
     * Audio overloads funnel into the four-argument version. This one fixes duration at 0 with an
     * empty volume list, and the three-argument form adds an empty authMediaId.
     */
    override fun buildAudioMessage(audioPath: String): Message {
        return buildAudioMessage(audioPath, 0L, emptyList())
    }

    override fun buildAudioMessage(audioPath: String, isFileStream: Boolean): Message {
        return buildAudioMessage(audioPath)
    }

    override fun buildAudioMessage(audioPath: String, duration: Long, volumns: List<Int>?): Message {
        return buildAudioMessage(audioPath, "", duration, volumns)
    }

    override fun buildAudioMessage(
        audioPath: String,
        authMediaId: String?,
        duration: Long,
        volumns: List<Int>?
    ): Message {
        // The file name and byte size are derived from audioPath through MediaPathUtils and
        // AccountHolder, so the path should name a local file. The duration is passed as given,
        // and buildMessage then routes the content as CONTENT_TYPE_AUDIO.
        val audio = AIMMsgAudioContent(
            audioPath,
            null,
            MediaPathUtils.getFileName(audioPath),
            null,
            null,
            null,
            AccountHolder.fileSize(audioPath),
            duration
        )
        return buildMessage(AudioContentImpl(audio))
    }

    /**
     * Returns bare video content rather than a message, for callers that assemble messages
     * themselves. It fills the same fields as the eleven-argument buildCommonVideoMessage, except
     * that both auth URLs stay null.
     */
    override fun buildCommonVideoContent(
        videoLocalUrl: String,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?
    ): MessageContent.CommonVideoContent {
        val videoName = MediaPathUtils.getFileName(videoLocalUrl)
        // The thumbnail's image type comes from picUrl's extension, so a null URL or an
        // unrecognised extension yields JPG.
        val imageType = resolveImageFileType(picUrl)
        val imageName = MediaPathUtils.getFileName(picUrl)
        // The video's extension slot is filled from the path via MediaPathUtils. buildVideoMessage
        // fills the same slot with its fileType argument instead.
        val videoExtension = MediaPathUtils.getFileExtension(videoLocalUrl)
        // Width and height appear twice, in the order height, width, width, height. Every video
        // builder here uses this order, so keep them in step when editing any one of them.
        val video = AIMMsgVideoContent(
            videoLocalUrl,
            null,
            videoName,
            null,
            null,
            picUrl,
            null,
            null,
            null,
            imageType,
            imageName,
            title,
            videoExtension,
            size,
            duration,
            height,
            width,
            width,
            height
        )
        return VideoContentImpl(video)
    }

    /**
     * Common-video overloads without auth URLs go through the nine-argument form. That form passes
     * empty strings, not null, for both auth URLs into the eleven-argument builder.
     */
    override fun buildCommonVideoMessage(
        videoLocalUrl: String,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?
    ): Message {
        return buildCommonVideoMessage(
            videoLocalUrl,
            size,
            title,
            fileType,
            duration,
            width,
            height,
            picUrl,
            ""
        )
    }

    override fun buildCommonVideoMessage(
        videoLocalUrl: String,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?,
        originalFilePath: String?
    ): Message {
        return buildCommonVideoMessage(
            videoLocalUrl,
            "",
            size,
            title,
            fileType,
            duration,
            width,
            height,
            picUrl,
            "",
            originalFilePath
        )
    }

    override fun buildCommonVideoMessage(
        videoUrl: String,
        videoAuthUrl: String?,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?,
        picAuthUrl: String?
    ): Message {
        // Adds only an empty originalFilePath before reaching the eleven-argument builder.
        return buildCommonVideoMessage(
            videoUrl, videoAuthUrl, size, title, fileType, duration, width, height, picUrl,
            picAuthUrl, ""
        )
    }

    override fun buildCommonVideoMessage(
        videoUrl: String,
        videoAuthUrl: String?,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?,
        picAuthUrl: String?,
        originalFilePath: String?
    ): Message {
        // Same derivation as buildCommonVideoContent, but the video and picture auth URLs are
        // passed through and the content is wrapped into a message.
        val videoName = MediaPathUtils.getFileName(videoUrl)
        val imageType = resolveImageFileType(picUrl)
        val imageName = MediaPathUtils.getFileName(picUrl)
        val videoExtension = MediaPathUtils.getFileExtension(videoUrl)
        val video = AIMMsgVideoContent(
            videoUrl,
            videoAuthUrl,
            videoName,
            null,
            null,
            picUrl,
            picAuthUrl,
            null,
            null,
            imageType,
            imageName,
            title,
            videoExtension,
            size,
            duration,
            height,
            width,
            width,
            height
        )
        return buildMessage(VideoContentImpl(video))
    }

    override fun buildCustomMessage(contentType: Int, customContents: List<MessageContent.CustomMessageContent>): Message? {
        return MessageDelegate.createMockMessage()
    }

    /**
     * Forwards with a null authMediaParamMap.
     */
    override fun buildCustomMessageContent(
        contentType: Int,
        customType: Int,
        url: String?,
        size: Long,
        extension: Map<String, String>?
    ): MessageContent.CustomMessageContent? {
        return buildCustomMessageContent(contentType, customType, url, size, extension, null)
    }

    override fun buildCustomMessageContent(
        contentType: Int,
        customType: Int,
        url: String?,
        size: Long,
        extension: Map<String, String>?,
        authMediaParamMap: Map<String, AuthMediaParam>?
    ): MessageContent.CustomMessageContent? {
        // The JSON body is {} when extension is null. Otherwise it has one attachment holding the
        // map; for example, extension {"k":"v"} gives {"attachments":[{"extension":{"k":"v"}}]}.
        val contentObj = JSONObject()
        if (null != extension) {
            val extensionObj = JSONObject()
            extensionObj.put("extension", extension)
            contentObj.put("attachments", listOf(extensionObj))
        }

        // MessageSendHelper.prepare runs with the same customType and extension before the bytes
        // are built, and it runs even when extension is null.
        MessageSendHelper.prepare(customType, extension)
        // customType becomes the engine custom type, and the body is the UTF-8 bytes of the JSON.
        // This method never returns null, and the !! in the callers relies on that.
        val content = AIMMsgCustomContent(
            customType,
            contentObj.toString().toByteArray(Charsets.UTF_8),
            null, null, null
        )
        return CustomContentImpl(content)
    }

    override fun buildCustomMessageContent(
        contentType: Int,
        customType: Int,
        url: String?,
        size: Long,
        extension: Map<String, String>?,
        authMediaParamMap: Map<String, AuthMediaParam>?,
        nickMap: Map<String, AttachmentNickModel>?,
        enhancedExtension: Map<String, AttachmentExtensionModel>?,
        data: ByteArray?,
        clientPlan: Int,
        isMultiMsg: Boolean
    ): MessageContent.CustomMessageContent {
        // The engine's custom body carries the extension only; nicks, enhanced extensions and data
        // are not part of it.
        return buildCustomMessageContent(contentType, customType, url, size, extension, authMediaParamMap)!!
    }

    override fun buildDingCardContent(
        bizType: String?,
        msgType: String?,
        senderId: String?,
        content: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        dingId: Long,
        dingCardVersion: String?,
        subBizType: String?,
        executorUids: List<Long>?,
        dingAttachmentsStr: String?,
        repeatRule: String?,
        remark: String?
    ): MessageContent.DingCardContent? {
        return null
    }

    override fun buildDingCardContent(extension: Map<String, String>?): MessageContent.DingCardContent? {
        return null
    }

    override fun buildEncryptAudioMessage(url: String, size: Long, fileName: String?, fileType: String?, duration: Long, volumns: List<Int>?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptCommonVideoContent(videoLocalUrl: String, size: Long, title: String?, fileType: String?, duration: Long, width: Int, height: Int, picUrl: String?): MessageContent.EncryptCommonVideoContent? {
        return null
    }

    override fun buildEncryptCommonVideoMessage(url: String, size: Long, fileName: String?, fileType: String?, duration: Long, width: Int, height: Int, picUrl: String?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptImageContent(content: MessageContent, width: Int, height: Int, encryptContentMap: Map<String, String>?): MessageContent.EncryptImageContent? {
        return null
    }

    override fun buildEncryptImageMessage(picType: Int, orientation: Int, width: Int, height: Int, thumbId: String, encryptContentMap: Map<String, String>?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptImageMessage(picType: Int, orientation: Int, width: Int, height: Int, encryptContentMap: Map<String, String>?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptImageMessage(url: String, size: Long, fileName: String?, fileType: String?, picType: Int, width: Int, height: Int, orientation: Int): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptImageMessage(url: String, size: Long, fileName: String?, fileType: String?, picType: Int, width: Int, height: Int, orientation: Int, thumbId: String?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildEncryptImageMessage(url: String, size: Long, fileName: String?, fileType: String?, picType: Int, width: Int, height: Int, orientation: Int, thumbId: String?, carriedType: Int, carriedData: ByteArray?): Message? = MessageDelegate.createMockMessage()

    override fun buildEncryptImageMessage(url: String, size: Long, fileName: String?, fileType: String?, picType: Int, width: Int, height: Int, orientation: Int, thumbId: String?, carriedType: Int, carriedData: ByteArray?, thumbSize: Long, thumbName: String?): Message? = MessageDelegate.createMockMessage()

    override fun buildEncryptMessage(message: Message, encryptContentMap: Map<String, String>?): Message? = MessageDelegate.createMockMessage()

    override fun buildEncryptMessage(messageType: Int, encryptContentMap: Map<String, String>?): Message? = MessageDelegate.createMockMessage()

    override fun buildEncryptMessageContent(message: Message, encryptContentMap: Map<String, String>?): MessageContent {
        return MessageContentImpl(
            AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_UNKNOW,
                null, null, null, null, null, null, null, null
            )
        )
    }

    override fun buildEncryptVideoMessage(url: String, size: Long, fileName: String?, fileType: String?, duration: Long, width: Int, height: Int, picUrl: String?, bitrate: Int): Message? {
        return MessageDelegate.createMockMessage()
    }

    /**
     * A file (or folder) goes out as the space-file custom message 6003, as CustomFileMessageBuilder
     * builds it: dentryId (the file's URL or path), fileName, fileType and fileSize.
     */
    override fun buildFileMessage(fileUrl: String, fileSize: Long, fileName: String?, fileType: String?): Message? {
        // The extension map holds strings only, so a null fileName or fileType becomes an empty
        // string. The size is written in decimal; for example, 2048 gives "2048".
        val extension = mapOf("dentryId" to fileUrl, "fileName" to (fileName ?: ""),
            "fileType" to (fileType ?: ""), "fileSize" to fileSize.toString())
        // 6003 is passed as both contentType and customType. The !! holds because the six-argument
        // builder always returns a CustomContentImpl, which buildMessage routes as
        // CONTENT_TYPE_CUSTOM.
        return buildMessage(buildCustomMessageContent(6003, 6003, fileUrl, fileSize, extension)!!)
    }

    override fun buildGeoMessage(
        picUrl: String,
        latitude: Double,
        longitude: Double,
        locationName: String?
    ): Message {
        // The picture URL fills two slots of the geo content. The image type is left UNKNOWN
        // rather than resolved from the extension, and both dimensions are 0. Latitude, longitude
        // and location name pass through unchanged.
        return buildMessage(
            GeoContentImpl(
                AIMMsgGeoContent(
                    null,
                    picUrl,
                    MediaPathUtils.getFileName(picUrl),
                    picUrl,
                    null,
                    AIMMsgImageFileType.IMAGE_FILE_TYPE_UNKNOWN,
                    0,
                    0,
                    latitude,
                    longitude,
                    locationName
                )
            )
        )
    }

    /**
     * Builds bare image content without touching the file, so width and height are whatever the
     * caller passes. buildImageMessage, by contrast, measures the file on disk.
     */
    override fun buildImageContent(
        mediaUrl: String?,
        picSize: Long,
        fileNmae: String?,
        picType: Int,
        fileType: Int,
        data: ByteArray?,
        orientation: Int,
        extension: Map<String, String>?,
        carriedDataType: Int,
        width: Int,
        height: Int
    ): MessageContent.ImageContent? {
        // The display name is derived from fileNmae, not from mediaUrl, and fileNmae is also
        // passed raw into a later slot.
        val name = MediaPathUtils.getFileName(fileNmae)
        // Copies the caller's map into a fresh HashMap, so later changes on either side do not
        // carry over. A null or empty map gives an empty one.
        val extensionMap: HashMap<String, String> =
            if (extension.isNullOrEmpty()) HashMap() else HashMap(extension)

        // picSize.toInt() keeps only the low 32 bits, so a size above Int.MAX_VALUE wraps; for
        // example, 3000000000 becomes -1294967296. picType, fileType and orientation go through
        // the Int mappers below, where 0 means compressed, unknown type and unknown orientation
        // respectively.
        val image = AIMMsgImageContent(
            mediaUrl,
            null,
            name,
            null,
            null,
            data,
            null,
            fileNmae,
            height,
            width,
            picSize.toInt(),
            picType.toImageCompressType(),
            fileType.toImageFileType(),
            orientation.toOrientation(),
            extensionMap
        )
        return ImageContentImpl(image)
    }

    /**
     * Image overloads fill defaults step by step: picSize 0, picType 0 (compressed), orientation 0
     * (unknown) and an empty extension. They reach the eight-argument form with an empty
     * authMediaId and originalFilePath.
     */
    override fun buildImageMessage(picPath: String, filename: String?): Message {
        return buildImageMessage(picPath, filename, 0L, 0)
    }

    override fun buildImageMessage(picPath: String, filename: String?, picSize: Long, picType: Int): Message {
        return buildImageMessage(picPath, filename, picSize, picType, 0)
    }

    override fun buildImageMessage(picPath: String, filename: String?, picSize: Long, picType: Int, orientation: Int): Message {
        return buildImageMessage(picPath, filename, picSize, picType, orientation, emptyMap())
    }

    /**
     * Goes straight to the eight-argument form with an empty extension map and an empty
     * authMediaId.
     */
    override fun buildImageMessage(
        picPath: String,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        originalFilePath: String?
    ): Message {
        return buildImageMessage(picPath, "", filename, picSize, picType, orientation, emptyMap(), originalFilePath)
    }

    override fun buildImageMessage(
        picPath: String,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        extension: Map<String, String>?
    ): Message {
        return buildImageMessage(picPath, "", filename, picSize, picType, orientation, extension, "")
    }

    override fun buildImageMessage(
        picPath: String,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        extension: Map<String, String>?,
        originalFilePath: String?
    ): Message {
        return buildImageMessage(picPath, "", filename, picSize, picType, orientation, extension, originalFilePath)
    }

    /**
     * Adds an empty originalFilePath and reaches the ten-argument builder, keeping the caller's
     * fileType and fileData.
     */
    override fun buildImageMessage(
        picPath: String,
        authMediaId: String?,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        fileType: Int,
        fileData: ByteArray?,
        extension: Map<String, String>?
    ): Message {
        return buildImageMessage(picPath, authMediaId, filename, picSize, picType, orientation, fileType, fileData, extension, "")
    }

    /**
     * Every buildImageMessage overload ends here. This form measures the file, chooses the file
     * type, copies the extension and wraps the content through buildMessage.
     */
    override fun buildImageMessage(
        picPath: String,
        authMediaId: String?,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        fileType: Int,
        fileData: ByteArray?,
        extension: Map<String, String>?,
        originalFilePath: String?
    ): Message {
        // Dimensions are read from the file at picPath, so they are only filled when picPath names
        // a readable local file. A file that cannot be decoded usually still yields a Size with 0
        // or -1 dimensions, so negative values are raised to 0 below, as is a null result.
        val size = readImageSize(File(picPath))
        // The name is derived from picPath, while filename fills a separate, later slot.
        val name = MediaPathUtils.getFileName(picPath)
        // Clamping example: bounds of -1 by -1 from an unreadable file give 0 by 0, while a 4000
        // by 3000 photo passes through as width 4000 and height 3000.
        val height = (size?.height ?: 0).coerceAtLeast(0)
        val width = (size?.width ?: 0).coerceAtLeast(0)
        // fileType 0 means the type is worked out from picPath's extension, so photo.PNG gives
        // PNG. Any other code is mapped directly: 3 gives JPG even for a .png path, and an
        // unlisted code such as 9 gives UNKNOWN.
        val imageFileType = if (fileType == 0) resolveImageFileType(picPath) else fileType.toImageFileType()
        val extensionMap: HashMap<String, String> =
            if (extension.isNullOrEmpty()) HashMap() else HashMap(extension)

        // picSize is narrowed with toInt() as in buildImageContent. fileData goes in as given, and
        // the shorter overloads pass an empty array.
        val image = AIMMsgImageContent(
            picPath,
            null,
            name,
            null,
            null,
            fileData,
            null,
            filename,
            height,
            width,
            picSize.toInt(),
            picType.toImageCompressType(),
            imageFileType,
            orientation.toOrientation(),
            extensionMap
        )
        return buildMessage(ImageContentImpl(image))
    }

    /**
     * Returns null only for a null file or when the bounds pass throws. A missing or undecodable
     * file does not throw here, because BitmapFactory returns null for it; the out values then go
     * into the Size, and the caller clamps them.
     */
    private fun readImageSize(file: File?): Size? {
        if (null == file) {
            return null
        }

        return try {
            //When this attribute is specified, decodeFile()/decodeFileDescriptor()
            //returns null, but the out... fields will still be set, allowing
            //the caller to query the bitmap without having to allocate
            //the memory for its pixels.
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, option)
            Size(option.outWidth, option.outHeight)
        } catch (ex: Exception) {
            // The failure is only printed, and the caller treats the null result as 0 by 0.
            ex.printStackTrace()
            null
        }
    }

    /**
     * With fileType 0 the type is resolved from picPath, and fileData is an empty byte array.
     */
    override fun buildImageMessage(
        picPath: String,
        authMediaId: String?,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        extension: Map<String, String>?
    ): Message {
        return buildImageMessage(picPath, authMediaId, filename, picSize, picType, orientation, 0, ByteArray(0), extension, "")
    }

    override fun buildImageMessage(
        picPath: String,
        authMediaId: String?,
        filename: String?,
        picSize: Long,
        picType: Int,
        orientation: Int,
        extension: Map<String, String>?,
        originalFilePath: String?
    ): Message {
        return buildImageMessage(picPath, authMediaId, filename, picSize, picType, orientation, 0, ByteArray(0),
                extension, originalFilePath)
    }

    /**
     * MessageContentFactory serialises the card fields, which are carried as engine custom type
     * 2950 inside an InteractiveCardContentImpl.
     */
    override fun buildInteractiveCardMessage(type: Int, cardId: Long, appId: String?, widgetName: String?, extension: Map<String, String>?): Message? {
        val bytes = MessageContentFactory.encodeInteractiveCard(type, cardId, appId, widgetName, extension)
        return buildMessage(InteractiveCardContentImpl(AIMMsgCustomContent(2950,
                bytes, null, null, null)))
    }

    /**
     * Forwards with a null extension.
     */
    override fun buildLinkedMessage(url: String, title: String?, text: String?, picUrl: String?): Message {
        return buildLinkedMessage(url, title, text, picUrl, null)
    }

    override fun buildLinkedMessage(
        url: String,
        title: String?,
        text: String?,
        picUrl: String?,
        extension: Map<String, String>?
    ): Message {
        // MessageContentFactory encodes the link fields into bytes, which are sent as custom type
        // 102 in a LinkedContentImpl.
        val bytes = MessageContentFactory.encodeLinked(url, title, text, picUrl, extension)
        return buildMessage(LinkedContentImpl(AIMMsgCustomContent(
                102, bytes, null, null, null)))
    }

    override fun buildLinkedNonMenuMessage(url: String, title: String?, text: String?, picUrl: String?): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildLinkedNonMenuMessage(url: String, title: String?, text: String?, picUrl: String?, extension: Map<String, String>?): Message? {
        return MessageDelegate.createMockMessage()
    }

    /**
     * Each wrapper class fills one payload slot of AIMMsgContent, in constructor order: text,
     * image, audio, video, geo, custom, struct. Geo takes the slot before custom even though its
     * branch is listed later. When adding a type, match the slot to the constructor position, not
     * to the branch order.
     */
    override fun buildMessage(messageContent: MessageContent): Message {
        // The multi-content branch needs a non-empty list whose first entry is a
        // CustomContentImpl. An empty list throws IndexOutOfBoundsException, and any other first
        // entry throws ClassCastException. A wrapper that matches no branch yields a message whose
        // content is null.
        val content = when (messageContent) {
            is TextContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_TEXT,
                messageContent.mContent, null, null, null, null, null, null, null
            )
            is ImageContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_IMAGE,
                null, messageContent.mContent, null, null, null, null, null, null
            )
            is AudioContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_AUDIO,
                null, null, messageContent.mContent, null, null, null, null, null
            )
            is VideoContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_VIDEO,
                null, null, null, messageContent.mContent, null, null, null, null
            )
            is CustomContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_CUSTOM,
                null, null, null, null, null, messageContent.mContent, null, null
            )
            is StructContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_STRUCT,
                null, null, null, null, null, null, messageContent.mContent, null
            )
            is GeoContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_GEO,
                null, null, null, null, messageContent.mContent, null, null, null
            )
            // A multi-content message is sent as its first custom content
            is MultiMessageContentImpl -> AIMMsgContent(
                AIMMsgContentType.CONTENT_TYPE_CUSTOM,
                null, null, null, null, null,
                (messageContent.contents()[0] as CustomContentImpl).mContent, null, null)
            else -> null
        }

        // Each message built here gets AccountHolder.currentUid(), ServerClock.now(),
        // SEND_STATUS_SENT_SUCCESS and USER display style. The style stays USER even when the
        // wrapper carries another, such as the SYSTEM style that buildAtTextMessage gives its
        // struct content.
        val msg = AIMMessage(
            null, null, null,
            AccountHolder.currentUid(),
            0L,
            ServerClock.now(), 0, 0, null,
            false, null, null, null, content,
            AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS,
            false, false, false, true, null, AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)
        return MessageDelegate.createMessageDelegate(msg)
    }

    /**
     * MessageContentFactory encodes the reply parameters, which are sent as custom type 1205 in a
     * ReplyContentImpl.
     */
    override fun buildReplyMessage(params: MessageResponseParams): Message {
        return MessageContentFactory.encodeReply(params).let {
            buildMessage(ReplyContentImpl(AIMMsgCustomContent(
                1205, it,
                null, null, null)))
        }
    }

    override fun buildRichTextMessage(
        desc: String?,
        payload: String?,
        atOpenIds: Map<Long, String>?,
        images: List<MessageContent.RichTextMessageContent.ImageModel>?,
        extra: Map<String, String>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownExMessage(
        text: String?,
        title: String?,
        btnOrientation: String?,
        btnDesList: List<MessageContent.RobotMarkdownExContent.BtnDes>?,
        hideAvatar: String?,
        singleTitle: String?,
        singleBtnUrl: String?,
        extension: Map<String, String>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownExMessage(
        text: String?,
        title: String?,
        btnOrientation: String?,
        btnDesList: List<MessageContent.RobotMarkdownExContent.BtnDes>?,
        hideAvatar: String?,
        singleTitle: String?,
        singleBtnUrl: String?,
        extension: Map<String, String>?,
        authMediaParamMap: Map<String, AuthMediaParam>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownIconExMessage(
        text: String?,
        title: String?,
        extension: Map<String, String>?,
        nickMap: Map<String, AttachmentNickModel>?,
        enhancedExtension: Map<String, AttachmentExtensionModel>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownIconMessage(
        text: String?,
        title: String?,
        extension: Map<String, String>?,
        authMediaParamMap: Map<String, AuthMediaParam>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownMessage(
        text: String?,
        title: String?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownMessage(
        text: String?,
        title: String?,
        extension: Map<String, String>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    override fun buildRobotMarkdownMessage(
        text: String?,
        title: String?,
        extension: Map<String, String>?,
        authMediaParamMap: Map<String, AuthMediaParam>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    /**
     * Takes the timestamp from the server clock rather than the device clock.
     */
    override fun buildTextMessage(text: String): Message {
        return buildTextMessage(text, ServerClock.now())
    }

    /**
     * buildMessage already stamps ServerClock.now(). The apply block then overwrites createdAt
     * with the caller's value, but only when the result is a MessageDelegate.
     */
    override fun buildTextMessage(text: String, createAt: Long): Message {
        return buildMessage(TextContentImpl(AIMMsgTextContent(text, null, null)))
            .apply {
                if (this is MessageDelegate) {
                    this.mAIMMessage.createdAt = createAt
                }
            }
    }

    override fun buildTextMessage(
        mid: String,
        senderId: Long,
        createAt: Long,
        content: String
    ): Message {
        // The built message's sender is AccountHolder.currentUid() from buildMessage, and its
        // timestamp is createAt.
        return buildTextMessage(content, createAt)
    }

    override fun buildTextMessage(
        text: String?,
        templateId: String,
        templateData: List<String>?
    ): Message? {
        return MessageDelegate.createMockMessage()
    }

    /**
     * A null or empty at-map gives a plain text message. Otherwise the text becomes struct
     * content, with mentions parsed out against the map.
     */
    override fun buildTextMessage(text: String, atOpenIds: Map<Long, String>?): Message {
        return if (atOpenIds.isNullOrEmpty()) buildTextMessage(text)
            else buildAtTextMessage(text, atOpenIds)
    }

    /**
     * Goes through the at-map overload, so an empty params.atOpenIds still yields plain text.
     */
    override fun buildTextMessage(params: MessageBuilderParam): Message {
        val text: String = params.text
        return buildTextMessage(text, params.atOpenIds)
    }

    override fun buildVideoContent(
        videoLocalUrl: String?,
        size: Long,
        title: String?,
        fileType: String?,
        duration: Long,
        width: Int,
        height: Int,
        picUrl: String?,
        bitrate: Long
    ): MessageContent.VideoContent? {
        return null
    }

    /**
     * Plain-video overloads pass null, not empty strings, for the auth URLs, unlike the
     * common-video chain. They end in the twelve-argument form.
     */
    override fun buildVideoMessage(
        videoUrl: String,
        size: Long,
        title: String?,
        duration: Long,
        width: Int,
        height: Int,
        fileType: String?,
        bitrate: Long,
        picUrl: String?
    ): Message {
        return buildVideoMessage(videoUrl, size, title, duration, width, height, fileType, bitrate, picUrl, null)
    }

    override fun buildVideoMessage(
        videoUrl: String,
        size: Long,
        title: String?,
        duration: Long,
        width: Int,
        height: Int,
        fileType: String?,
        bitrate: Long,
        picUrl: String?,
        originalFilePath: String?
    ): Message {
        return buildVideoMessage(videoUrl, null, size, title, duration, width, height, fileType, bitrate, picUrl, null)
    }

    override fun buildVideoMessage(
        videoUrl: String,
        videoAuthUrl: String?,
        size: Long,
        title: String?,
        duration: Long,
        width: Int,
        height: Int,
        fileType: String?,
        bitrate: Long,
        picUrl: String?,
        picAuthUrl: String?
    ): Message {
        return buildVideoMessage(videoUrl, videoAuthUrl, size, title, duration, width, height, fileType, bitrate, picUrl, picAuthUrl, null)
    }

    override fun buildVideoMessage(
        videoUrl: String,
        videoAuthUrl: String?,
        size: Long,
        title: String?,
        duration: Long,
        width: Int,
        height: Int,
        fileType: String?,
        bitrate: Long,
        picUrl: String?,
        picAuthUrl: String?,
        originalFilePath: String?
    ): Message {
        // Same content as the common-video builder, except that the fileType argument fills the
        // extension slot instead of a value derived from the URL. A null fileType goes in as null.
        val videoName = MediaPathUtils.getFileName(videoUrl)
        val picFileType = resolveImageFileType(picUrl)
        val imageName = MediaPathUtils.getFileName(picUrl)
        val video = AIMMsgVideoContent(
            videoUrl,
            videoAuthUrl,
            videoName,
            null,
            null,
            picUrl,
            picAuthUrl,
            null,
            null,
            picFileType,
            imageName,
            title,
            fileType,
            size,
            duration,
            height,
            width,
            width,
            height
        )
        return buildMessage(VideoContentImpl(video))
    }

    /**
     * Takes the text after the last dot, lowercased with Locale.ROOT so the result does not depend
     * on the device language, and recognises jpeg, jpg, png, gif and webp. Null, empty,
     * unrecognised and trailing-dot paths all give JPG.
     */
    fun resolveImageFileType(picPath: String?): AIMMsgImageFileType {
        var fileExt: String? = null
        return if (TextUtils.isEmpty(picPath)) {
            AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG
        } else {
            picPath?.let {
                // With no dot, lastIndexOf gives -1 and the whole path is lowercased, so "image"
                // falls through to JPG. A dot in a folder name, as in dir.v2/photo, yields
                // "v2/photo", which also gives JPG.
                fileExt = it.substring(it.lastIndexOf(".") + 1).lowercase(Locale.ROOT)
            }

            if (TextUtils.isEmpty(fileExt)) {
                AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG
            } else {
                when (fileExt) {
                    "jpeg",
                    "jpg" -> AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG
                    "png" -> AIMMsgImageFileType.IMAGE_FILE_TYPE_PNG
                    "gif" -> AIMMsgImageFileType.IMAGE_FILE_TYPE_GIF
                    "webp" -> AIMMsgImageFileType.IMAGE_FILE_TYPE_WEBP
                    else -> AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG
                }
            }
        }
    }

    /**
     * These mappers are member extensions, so they can only be called inside this class or in a
     * scope with a WukongMessageBuilder receiver. Here 0 and any code outside 1 to 4 give UNKNOWN,
     * unlike the path-based resolver, which falls back to JPG.
     */
    fun Int.toImageFileType(): AIMMsgImageFileType {
        return when (this) {
            0 -> AIMMsgImageFileType.IMAGE_FILE_TYPE_UNKNOWN
            1 -> AIMMsgImageFileType.IMAGE_FILE_TYPE_WEBP
            2 -> AIMMsgImageFileType.IMAGE_FILE_TYPE_PNG
            3 -> AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG
            4 -> AIMMsgImageFileType.IMAGE_FILE_TYPE_GIF
            else -> AIMMsgImageFileType.IMAGE_FILE_TYPE_UNKNOWN
        }
    }

    /**
     * 0 selects compressed, 1 selects original, and anything else gives unknown. The shorter image
     * overloads pass 0, so their images are marked compressed.
     */
    fun Int.toImageCompressType(): AIMMsgImageCompressType {
        return when (this) {
            0 -> AIMMsgImageCompressType.IMAGE_COMPRESS_TYPE_COMPRESS
            1 -> AIMMsgImageCompressType.IMAGE_COMPRESS_TYPE_ORIGINAL
            else -> {
                AIMMsgImageCompressType.IMAGE_COMPRESS_TYPE_UNKNOWN
            }
        }
    }

    /**
     * 0 and any value outside 1 to 8 give ORIENTATION_UNKNOWN, and the shorter image overloads
     * pass 0.
     */
    fun Int.toOrientation(): AIMMsgOrientation {
        return when (this) {
            0 -> AIMMsgOrientation.ORIENTATION_UNKNOWN
            1 -> AIMMsgOrientation.ORIENTATION_NORMAL
            2 -> AIMMsgOrientation.ORIENTATION_FLIP_HORIZONTAL
            3 -> AIMMsgOrientation.ORIENTATION_ROTATE_180
            4 -> AIMMsgOrientation.ORIENTATION_FLIP_VERTICAL
            5 -> AIMMsgOrientation.ORIENTATION_TRANSPOSE
            6 -> AIMMsgOrientation.ORIENTATION_ROTATE_90
            7 -> AIMMsgOrientation.ORIENTATION_TRANSVERSE
            8 -> AIMMsgOrientation.ORIENTATION_ROTATE_270
            else -> AIMMsgOrientation.ORIENTATION_UNKNOWN
        }
    }

    override fun buildMultiContent(contentType: Int, customContents: MutableList<MessageContent>?): MessageContent.MultiMessageContent? {
        return null
    }

    override fun setContent(message: Message, messageContent: MessageContent): Message {
        return message
    }

    override fun setCreateAt(message: Message, createAt: Long): Message {
        return message
    }

    override fun setEncryptStatusV2(message: Message, status: Int): Message {
        return message
    }

    override fun setMessageExcludeReceivers(message: Message, excludeReceiverUids: List<Long>): Message {
        return message
    }

    override fun setMessageReceivers(message: Message, receiverUids: List<Long>): Message {
        return message
    }

    /**
     * Although private, it still guards against an empty map, so a direct call returns plain text.
     * AtMentionParser splits content into elements using uidMap, and the elements are copied into
     * an ArrayList for the struct content.
     */
    private fun buildAtTextMessage(content: String, uidMap: Map<Long, String>): Message {
        if (uidMap.isEmpty()) return buildTextMessage(content)
        val structContent = AIMMsgStructContent().apply {
            this.elements = ArrayList(AtMentionParser.parse(content, uidMap))
        }

        // The struct content gets SYSTEM style and is routed by buildMessage as
        // CONTENT_TYPE_STRUCT.
        return buildMessage(StructContentImpl(structContent, AIMMsgDisplayStyle.DISPLAY_STYLE_SYSTEM))
    }
}
