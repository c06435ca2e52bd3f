/*
 * Routes an outgoing IM message by its content type and reports the outcome through
 * ImageUploadListener. Text and unthumbnailed images are reported successful at once. Thumbnailed
 * images go through a resize-then-upload pipeline. Custom type 6008 file messages are checked
 * against a tenant size limit before going to the wrapped MessageSendPlugin. maxFileSizeBytes
 * re-reads that limit on every access and stores its megabyte figure in maxFileSizeMb, which the
 * too-large error text shows, so the size check must run before that text is built.
 */
package unnamed

import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import java.io.File

class ConversationMsgSendPlugin(private val messageSendPlugin: MessageSendPlugin) {
    /**
     * Limit in megabytes from the last successful config parse, starting at 50; only the error
     * text reads it.
     */
    private var maxFileSizeMb: Long = 50


    fun sendMessage(message: Message, listener: ImageUploadListener) {
        val messageContent = message.messageContent()
        // Text is always accepted: its plain text is passed to setEncryptedText, then success is
        // reported with the getXpnInfo result and true.
        if (messageContent is MessageContent.TextContent) {
            messageContent.setEncryptedText(messageContent.text())
            listener.onSuccess(message, MessageEncryptHelper.getXpnInfo(message), true)
        } else if (messageContent is MessageContent.ImageContent) {
            if (message.extension() != null) {
                message.extension().remove("open_crypto")
            }
            // The open_crypto extension is removed above in both image branches; without
            // thumbnails no resize or upload step runs here.
            if (ImageMessageUploader.isThumbnailEnabled()) {
                val sendPipeline = UploadPipeline.Builder<Message>()
                        .addStep(ImageResizeStep())
                        .addStep(ImageUploadStep())
                        .build()
                // ImageResizeStep runs before ImageUploadStep, and ImageSendCallback receives the
                // pipeline outcome together with message and listener.
                sendPipeline.execute(message, ImageSendCallback(message, listener))
            } else {
                listener.onSuccess(message, MessageEncryptHelper.getXpnInfo(message), true)
            }
        } else if (messageContent is MessageContent.CustomMessageContent && messageContent.type() == 6008) {
            // Only files under the limit reach messageSendPlugin; the rest get FILE_TOO_LARGE
            // (413) with the limit formatted as bytes.
            if (isFileSizeWithinLimit(message)) {
                messageSendPlugin.sendMessage(message, listener, MessageEncryptHelper.getXpnInfo(message))
            } else {
                // maxFileSizeMb here is the value set when isFileSizeWithinLimit read
                // maxFileSizeBytes: config "20" shows 20*1024*1024 = 20971520 bytes. If the size
                // text failed to parse before that read, the previous value shows.
                listener.onError(
                    FILE_TOO_LARGE,
                    AppContextHolder2.getApplication()
                        .getString(InteractionResources.Str.interaction_file_msg_size_exceed_limit,
                            MessagePreparer.formatFileSize(
                                maxFileSizeMb * 1024 * 1024
                            )
                        )
                )
            }
        } else {
            // Any other content, including custom types other than 6008, is refused with 404 and
            // its content type in the text.
            listener.onError(
                404,
                AppContextHolder2.getApplication().getString(
                    InteractionResources.Str.interaction_unsupport_msg_type,
                    message.messageContent().type()
                )
            )
        }
    }

    private fun isFileSizeWithinLimit(message: Message): Boolean {
        // The cast holds because the only caller runs this in the CustomMessageContent branch for
        // type 6008.
        val messageContent = message.messageContent() as MessageContent.CustomMessageContent
        try {
            // f_size is tried before fileSize. A value that is not a String fails the cast, and
            // the message is then refused.
            var fileSizeStr = messageContent.extension()["f_size"] as String?
            if (fileSizeStr == null) {
                fileSizeStr = messageContent.extension()["fileSize"] as String?
            }
            // A missing size becomes "0"; text that is not a decimal Long throws and ends in
            // false.
            var fileSize = java.lang.Long.parseLong(if (fileSizeStr != null) fileSizeStr else "0")
            // A zero size, whether missing or written as "0", is looked up on disk, treating
            // mediaId, then f_mediaId, then dentryId as a file path.
            if (fileSize == 0L) {
                var mediaId = messageContent.extension()["mediaId"] as String?
                if (mediaId == null) {
                    mediaId = messageContent.extension()["f_mediaId"] as String?
                }
                if (mediaId == null) {
                    mediaId = messageContent.extension()["dentryId"] as String?
                }
                if (mediaId != null && !mediaId.isEmpty()) {
                    val file = File(mediaId)
                    // With no path or no such file, fileSize stays 0 and passes, since 0 is below
                    // any positive limit.
                    if (file.exists()) {
                        fileSize = file.length()
                    }
                }
            }
            // The comparison is strict: with the 50 MB default, a 52428800-byte file is refused
            // and a 52428799-byte file passes.
            return fileSize < maxFileSizeBytes
        } catch (e: Exception) {
            ImLogger.logError("CoConversationMsgSendPlugin", "checkCoConversationFileMsgSize:" + e.localizedMessage)
        }

        // A size that cannot be read is not let through.
        return false
    }

    private val maxFileSizeBytes: Long
        get() {
            // The default of 50 MB is 52428800 bytes. It is used when there is no service or the
            // value does not parse.
            var defaultValue = 50L * 1024 * 1024
            val configService = ServiceLocator.getService(ConfigService::class.java)
            if (configService != null) {
                val configValue =
                    configService!!.getRemoteConfig("tenant_config", "maxInterconnectionFileMsgSendSize", 50L.toString())
                Logger.d("_IM_GD_", "CoConversationMsgSendPlugin", "value:$configValue")
                try {
                    // The config value counts megabytes: "100" gives 104857600 bytes. A parse
                    // failure keeps the byte default and leaves maxFileSizeMb at its previous
                    // value.
                    maxFileSizeMb = java.lang.Long.parseLong(configValue)
                    defaultValue = maxFileSizeMb * 1024 * 1024
                } catch (e: Exception) {
                    Logger.e("_IM_GD_", "CoConversationMsgSendPlugin", "获取配置的最大文件发送限制错误" + e.message)
                }
            }

            return defaultValue
        }

    companion object {
        /** Error code of a file over the tenant's size limit. */
        const val FILE_TOO_LARGE = 413
    }
}
