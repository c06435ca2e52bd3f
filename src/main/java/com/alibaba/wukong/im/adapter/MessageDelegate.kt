/*
 * Wraps one engine AIMMessage as a Message, answering most queries straight from it and handing
 * work to the message service from ArkServiceLocator. The init block decodes the content and the
 * mention map once, at construction. Send, resend and sendToLocal listeners may later swap
 * mAIMMessage for the engine's copy, and those two values are not rebuilt then. Instances come
 * from createMessageDelegate, which runs the static messageHook on each one. Offset lookups page
 * through local history with listLocalMessages. A companion map keeps video compressors, keyed by
 * a random id stored in the message's local extension.
 */
package com.alibaba.wukong.im.adapter

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgListLocalMsgsListener
import com.alibaba.android.ark.AIMMsgLocalExtensionUpdateInfo
import com.alibaba.android.ark.AIMMsgReSendMessage
import com.alibaba.android.ark.AIMMsgRecallType
import com.alibaba.android.ark.AIMMsgSendMessage
import com.alibaba.android.ark.AIMMsgSendMsgToLocalListener
import com.alibaba.android.ark.AIMMsgXpnPush
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.AtMeStatusObject
import com.alibaba.wukong.im.AudioStreamController
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.MessageHooker
import com.alibaba.wukong.im.MessageReceiver
import com.alibaba.wukong.im.OpenIdExObject
import com.alibaba.wukong.im.SendNameAppender
import com.alibaba.wukong.im.TextTranslate
import com.alibaba.wukong.im.Uploader
import com.alibaba.wukong.im.VideoCompress
import com.alibaba.wukong.im.XPNInfo
import com.alibaba.wukong.im.message.SendMessageParam

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import unnamed.AccountHolder
import unnamed.AppContextHolder2
import unnamed.context
import unnamed.ArkServiceLocator
import unnamed.AtMentionParser
import unnamed.ConversationManager2
import unnamed.ImLogger2
import unnamed.MessageContentFactory
import unnamed.MessageConverter2
import unnamed.MessageSendHelper
import unnamed.RecallConfig
import unnamed.ServerClock
import unnamed.UploadController

/**
 * The constructor is private, so outside code builds instances through createMessageDelegate or
 * fromAIMMessage, which also apply messageHook.
 */
class MessageDelegate private constructor(aimMessage: AIMMessage) :
    Message {

    /**
     * The wrapped engine message. The send, resend and sendToLocal listeners replace it with the
     * engine's returned copy, so do not hold on to the old reference across those calls.
     */
    var mAIMMessage: AIMMessage

    /**
     * Built once in init from the raw content, the display style and the message. Nothing here
     * rebuilds it when mAIMMessage is replaced.
     */
    private var mContent: MessageContent? = null

    /**
     * Looked up lazily by cid in conversation(). setConversation does not set it.
     */
    private var mConversation: Conversation? = null

    /**
     * Uids mentioned in the content, parsed once in init from mContent. isAt and isAtAll check its
     * keys.
     */
    private val mAtUidMap: Map<Long, String>

    /**
     * Set by sendToVideo or sendMessageWithParam, and read by sendTo only when the message is a
     * video.
     */
    private var mVideoCompressor: VideoCompress? = null

    /**
     * Backs putMemoryCache and getMemoryCache. A null value removes its key, so the map never
     * holds nulls.
     */
    private var mMemoryCache = ConcurrentHashMap<String, Any>()

    /**
     * Starts as SELF. creatorType() reports SELF as OTHER when another uid sent the message.
     */
    var createType = Message.CreatorType.SELF

    override fun viewMessage() {
    }

    override fun viewMessage(bizType: String?) {
    }

    override fun messageContent(): MessageContent? {
        return mContent
    }

    /**
     * Returns an empty map when the engine gives no user extension, so callers never get null.
     */
    override fun privateExtension(): Map<String, String> {
        return mAIMMessage.userExtension ?: emptyMap()
    }

    override fun privateExtension(key: String): String? {
        return mAIMMessage.userExtension?.get(key)
    }

    override fun isRead(): Boolean {
        return mAIMMessage.isRead
    }

    override fun read() {
        read(true)
    }

    /**
     * Skips messages that are already read, offline, sent by the current user or recalled. The
     * service marks the message read by cid and mid. With forceLocalRead1st the local flag is set
     * at once instead of waiting for the engine, and it is set even when the service is null.
     */
    override fun read(forceLocalRead1st: Boolean) {
        if (isRead() || status() == Message.MessageStatus.OFFLINE || AccountHolder.getUid() == senderId() || recallStatus() == 1) {
            return
        }

        val aimGateway = ArkServiceLocator.getInstance().getMsgService()
        aimGateway?.UpdateMessageToRead(mAIMMessage.cid, arrayListOf(mAIMMessage.mid))
        if (forceLocalRead1st) {
            mAIMMessage.isRead = true
        }
    }

    override fun resend(
        conversation: Conversation,
        callback: Callback<Message>?
    ) {
        // Resend is keyed by conversation id and localid, not mid. ResendMessageCallbackListener
        // delivers progress and the result.
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        ss.ResendMessage(AIMMsgReSendMessage(conversation.conversationId(), mAIMMessage.localid, null), ResendMessageCallbackListener(this, callback), null)
    }

    /**
     * A null param does nothing, and the callback is never called.
     */
    override fun sendMessageWithParam(sendMessageParam: SendMessageParam?, callback: Callback<Message>?) {
        if (sendMessageParam != null) {
            mVideoCompressor = sendMessageParam.videoCompress
            sendTo(sendMessageParam.conversation, callback)
        }
    }

    override fun sendTo(
        conversation: Conversation,
        callback: Callback<Message>?
    ) {
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")

        // A video longer than AccountHolder.getMaxVideoDuration fails with 101021 before anything
        // is sent. The cast assumes a video message carries CommonVideoContent.
        if (AccountHolder.isVideoMessage(this)) {
            if ((messageContent() as MessageContent.CommonVideoContent).duration() > AccountHolder.getMaxVideoDuration()) {
                CallbackUtils.onException(callback, "101021", "VIDEO_TOO_LARGE")
                return
            }
            // 如果compressor已经设置的话，则登记到 videoCompress 表中
            val compressor = mVideoCompressor
            if (compressor != null) {
                // The random id in local extension is the key into sVideoCompressMap, so
                // getVideoCompress can find the compressor from the message alone.
                mAIMMessage.localExtension[VIDEO_COMPRESS_KEY] = UUID.randomUUID().toString()
                putVideoCompress(mAIMMessage, compressor)
            }
        }

        // Runs before the OFFLINE check, so messages that take the resend path also pass through
        // beforeSend.
        MessageSendHelper.beforeSend(mAIMMessage)

        // An OFFLINE message is resent by localid instead of being sent again as new content.
        if (status() == Message.MessageStatus.OFFLINE) {
            resend(conversation, callback)
            return
        }

        // Receivers are passed as null here, while sendToLocal passes the message's receivers.
        // Push settings come from xpnInfo.
        ss.SendMessage(
            AIMMsgSendMessage(
                conversation.conversationId(),
                mAIMMessage.content,
                null,
                mAIMMessage.extension,
                mAIMMessage.localExtension,
                null,
                buildAIMMsgXpnPush(),
                true
            ),
            SendMessageCallbackListener(this, callback),
            null
        )
    }

  /**
   * These overloads ignore the name appender, uploader and translator, and all of them go to the
   * two-argument sendTo.
   */
  override fun sendTo(
        conversation: Conversation,
        nameAppender: SendNameAppender?,
        callback: Callback<Message>?
    ) {
        sendTo(conversation, callback)
    }

    override fun sendTo(
        conversation: Conversation,
        uploader: Uploader?,
        callback: Callback<Message>?
    ) {
        sendTo(conversation, callback)
    }

    override fun sendTo(
        conversation: Conversation,
        uploader: Uploader?,
        nameAppender: SendNameAppender?,
        callback: Callback<Message>?
    ) {
        sendTo(conversation, callback)
    }

    override fun sendTo(
        conversation: Conversation,
        uploader: Uploader?,
        nameAppender: SendNameAppender?,
        translator: TextTranslate,
        callback: Callback<Message>?
    ) {
        sendTo(conversation, callback)
    }

    /**
     * Returns null when xpnInfo is unset. Otherwise the push carries the template id as a string
     * and the extra from AccountHolder.
     */
    fun buildAIMMsgXpnPush(): AIMMsgXpnPush? {
        return xpnInfo?.let {
            return AIMMsgXpnPush(it.templateId.toString(), AccountHolder.getXpnPushExtra())
        }
    }

    /**
     * Optional push settings, read by buildAIMMsgXpnPush on every send.
     */
    var xpnInfo: XPNInfo? = null

    override fun sendToLocal(conversation: Conversation, callback: Callback<Void>?) {
        // Stores the message locally, in the given conversation, without a network send. The
        // callback always gets null on success.
        val listener = object : AIMMsgSendMsgToLocalListener {
            // When the engine returns its stored copy, later reads on this delegate use that copy.
            override fun OnSuccess(aimMessage: AIMMessage?) {
                aimMessage?.let {
                    mAIMMessage = aimMessage
                }
                CallbackUtils.onSuccess(callback, null)
            }


            override fun OnFailure(error: AIMError?) {
                AccountHolder.notifyError(callback, error)
            }
        }

        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        ss.SendMessageTolocal(
            AIMMsgSendMessage(
                conversation.conversationId(),
                mAIMMessage.content,
                mAIMMessage.receivers,
                mAIMMessage.extension,
                mAIMMessage.localExtension,
                null,
                buildAIMMsgXpnPush(),
                true
            ),
            listener
        )
    }

    /**
     * These overloads ignore updateLastMsg, status and createAt, and all of them go to the
     * two-argument sendToLocal.
     */
    override fun sendToLocal(conversation: Conversation, updateLastMsg: Boolean, callback: Callback<Void>?) {
        sendToLocal(conversation, callback)
    }

    override fun sendToLocal(conversation: Conversation, updateLastMsg: Boolean, status: Message.MessageStatus, callback: Callback<Void>?) {
        sendToLocal(conversation, callback)
    }

    override fun sendToLocalAtTime(conversation: Conversation, createAt: Long, callback: Callback<Void>?) {
        sendToLocal(conversation, callback)
    }

    override fun sendToLocalAtTime(conversation: Conversation, createAt: Long, updateLastMsg: Boolean, callback: Callback<Void>?) {
        sendToLocal(conversation, callback)
    }

    override fun sendMsgHasSaveToLocal(
        conversation: Conversation,
        nameAppender: SendNameAppender,
        callback: Callback<Message>?
    ) {
    }

    override fun sendToVideo(
        conversation: Conversation,
        videoCompress: VideoCompress?,
        callback: Callback<Message>?
    ) {
        // Stored so that sendTo can register it if the message is a video. A null leaves no
        // compressor registered.
        mVideoCompressor = videoCompress
        sendTo(conversation, callback)
    }

    override fun sendToVideo(
        conversation: Conversation,
        videoCompress: VideoCompress?,
        nameAppender: SendNameAppender?,
        callback: Callback<Message>?
    ) {
        mVideoCompressor = videoCompress
        sendTo(conversation, callback)
    }

    override fun sendEncryptVideo(
        conversation: Conversation,
        videoCompress: VideoCompress?,
        uploader: Uploader?,
        callback: Callback<Message>?
    ) {
    }

    override fun sendEncryptVideo(
        conversation: Conversation,
        videoCompress: VideoCompress?,
        uploader: Uploader?,
        nameAppender: SendNameAppender?,
        callback: Callback<Message>?
    ) {
    }

    override fun passSendTo(conversation: Conversation, callback: Callback<Message>?) {
    }

    override fun passSendTo(
        conversation: Conversation,
        nameAppender: SendNameAppender?,
        callback: Callback<Message>?
    ) {
    }

    override fun sendProgress(): Int {
        return 0
    }

    override fun click() {
    }

    override fun isClicked(): Boolean {
        return true
    }

    override fun clickCount(): Int {
        return 0
    }

    override fun compareOffset(message: Message, creatorType: Message.CreatorType?, callback: Callback<Int>?) {
        if (message.messageId() == messageId()) {
            callback?.onSuccess(0)
            return
        }
        if (message.conversation().conversationId() != conversation()?.conversationId()) {
            CallbackUtils.onException(callback, "400", "message not in a same conversation!")
            return
        }

        // isAsc is true when the other message is older, so the query walks backward from this
        // message's time.
        val isAsc = message.createdAt() < createdAt()
        val aimGateway = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")

        val listener = object : AIMMsgListLocalMsgsListener {
            override fun OnSuccess(messages: ArrayList<AIMMessage>?, hasMore: Boolean) {
                // Older pages are reversed so the list runs nearest first, the same order as the
                // newer direction.
                val list = if (isAsc) messages?.reversed() else messages
                if (list == null) {
                    ImLogger2.error(MessageDelegate.TAG, "compareOffset: message not found in local")
                    CallbackUtils.onException(callback, "101001", "message not found in local")
                    return
                }
                // With a null creatorType every message counts. Otherwise only messages whose
                // display style matches the type's value count.
                val creatorTypeList = list.filter {
                    creatorType == null || it.displayStyle == AIMMsgDisplayStyle.forValue(creatorType.typeValue())
                }
                // this_index stays 0 unless this message appears in the page. For example, if the
                // other message is the second match and this message is not listed, the result is
                // 2 for an older page and -2 for a newer one.
                var this_index = 0
                creatorTypeList.forEachIndexed { index, aimMessage ->
                    if (aimMessage.mid == messageId().toString()) {
                        this_index = index + 1
                    } else if (aimMessage.mid == message.messageId().toString()) {
                        CallbackUtils.onSuccess(
                            callback,
                            if (isAsc) {
                                index + 1 - this_index
                            } else {
                                this_index - (index + 1)
                            }
                        )
                        return
                    }
                }
                ImLogger2.error(MessageDelegate.TAG, "compareOffset: message not found in local")
                CallbackUtils.onException(
                    callback,
                    "101001",
                    "message not found in local"
                )
            }


            // A null error maps to code 101001 with a null reason.
            override fun OnFailure(error: AIMError?) {
                CallbackUtils.onException(
                    callback,
                    if (error == null) "101001" else error.code.toString(),
                    error?.reason
                )
            }
        }

        // Only one page of 100 is scanned, so a message farther away reports 101001. With a null
        // service no query runs and the callback gets a 400 error.
        if (isAsc) {
            aimGateway?.ListPreviousLocalMsgs(
                conversation()?.conversationId(),
                createdAt(),
                100,
                listener
            )
        } else {
            aimGateway?.ListNextLocalMsgs(
                conversation()?.conversationId(),
                createdAt(),
                100,
                listener
            )
        }
    }

    /**
     * A negative offset looks at older messages, a positive one at newer. The engine lists them
     * without this message, so matching messages are counted from 1 and the hit is the
     * |offset|-th; for example, offset -2 returns the second older match.
     */
    override fun getOffsetMessage(offset: Int, creatorType: Message.CreatorType?, isContinued: Boolean, callback: Callback<Message>?) {
        // This only checks that the service exists. The paging helper fetches the service again.
        ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        val isAsc = offset < 0
        val listener = object : AIMMsgListLocalMsgsListener {
            override fun OnSuccess(messages: ArrayList<AIMMessage>?, hasMore: Boolean) {
                val list = if (isAsc) messages?.reversed() else messages
                if (list == null) {
                    ImLogger2.error(MessageDelegate.TAG, "getOffsetMessage($offset): message not found in local")
                    CallbackUtils.onException(callback, "101001", "message not found in local")
                    return
                }
                var index = 0
                for (aimMessage in list) {
                    // Matches are counted as the list is walked, so index is a rank among matches,
                    // not a position in the list.
                    if (creatorType == null || aimMessage.displayStyle == AIMMsgDisplayStyle.forValue(creatorType.typeValue())) {
                        index += 1
                    } else {
                        continue
                    }
                    if (index == abs(offset)) {
                        CallbackUtils.onSuccess(callback, createMessageDelegate(aimMessage))
                        return
                    }
                }

                ImLogger2.error(MessageDelegate.TAG, "getOffsetMessage($offset): message not found in local")
                CallbackUtils.onException(
                    callback,
                    "101001",
                    "message not found in local"
                )
            }


            override fun OnFailure(error: AIMError?) {
                // For a conversation whose tag is 4, a failure is reported as success with a null
                // message.
                if (conversation()?.tag() == 4L) {
                    CallbackUtils.onSuccess(callback, null)
                    return
                }
                CallbackUtils.onException(
                    callback,
                    if (error == null) "101001" else error.code.toString(),
                    error?.reason
                )
            }
        }


        // For example, offset -250 asks for 250 messages, fetched as pages of 100, 100 and 50.
        val limitSize = abs(offset)
        // listLocalMessages gathers pages into this list and hands it to the listener, which
        // counts matches in it. An offset of 0 makes limitSize 0, so the helper reports the empty
        // list at once and the listener answers 101001.
        val list = ArrayList<AIMMessage>(limitSize)
      listLocalMessages(
        isAsc,
        conversation()?.conversationId(),
        createdAt(),
        limitSize,
        limitSize,
        list,
        creatorTypeCompatible(creatorType),
        listener
      )

    }


    override fun equals(other: Any?): Boolean {
        if (other !is MessageDelegate) return false
        if (other === this) return true

        // A message counts as a mock only when both sides lack cid, mid and localid.
        return if (isMockMessage(other)) {
            // cid、mid、localid 均为空时，兜底比较 uid 与 time
            other.senderId() == senderId() && other.createdAt() == createdAt()
        } else {
            // Otherwise equality needs the same cid, plus either the same positive messageId or
            // the same localId. A localId match also needs the same sender unless either status is
            // UNKNOWN. For example, a pending copy and its sent copy with the same cid, sender and
            // localid are equal even though one messageId is a negated localid and the other a
            // mid.
            mAIMMessage.cid == other.mAIMMessage.cid && // cid
                    (
                            other.messageId() > 0 && other.messageId() == messageId() || // messageId
                                    (
                                            (other.status() == Message.MessageStatus.UNKNOWN || status() == Message.MessageStatus.UNKNOWN || other.senderId() == senderId()) &&
                                                    other.localId() == localId() // localId
                                            )
                            )
        }
    }

    private fun isMockMessage(other: MessageDelegate) =
        mAIMMessage.cid == null && other.mAIMMessage.cid == null && // cid
                mAIMMessage.mid == null && other.mAIMMessage.mid == null && // mid
                mAIMMessage.localid == null && other.mAIMMessage.localid == null // localId

    /**
     * Hashes on cid only, since every pair that equals accepts shares the same cid. Two mock
     * messages both hash to 0.
     */
    override fun hashCode(): Int {
        return mAIMMessage.cid?.hashCode() ?: 0
    }


    override fun allReceiversRead(): Boolean {
        // True only when the engine's unread count is exactly 0.
        return mAIMMessage.unreadCount == 0
    }

    override fun atOpenIdExList(): List<OpenIdExObject> {
    return emptyList()
  }

  override fun atOpenIds(): Map<Long, String> {
        return mAtUidMap
    }

    override fun atCustomRoleIds(): MutableMap<Long, String> {
      return HashMap(0)
    }

    override fun setUploader(uploader: Uploader) {
    }

    override fun getUploadController(): UploadController? {
        return null
    }

    override fun getAudioStreamController(): AudioStreamController? {
        return null
    }

    override fun getRowId(): Long {
        return 0
    }

    override fun setConversation(conversation: Conversation) {
    }

    override fun isView(): Boolean {
        return true
    }

    /**
     * Caches the first non-null lookup. A null result is looked up again on each call.
     */
    override fun conversation(): Conversation? {
        if (mConversation == null) {
            mConversation = ConversationManager2.getInstance().getConversation(mAIMMessage.cid)
        }
        return mConversation
    }

    override fun creatorType(): Message.CreatorType {
      if (mAIMMessage.displayStyle == AIMMsgDisplayStyle.DISPLAY_STYLE_SYSTEM) {
        return Message.CreatorType.SYSTEM
      }
      // Another member's message is not the current user's own.
      return if (createType == Message.CreatorType.SELF && senderId() != AccountHolder.getUid()) Message.CreatorType.OTHER else createType
    }

    override fun delete(callback: Callback<Void>?) {
        // Deletes by cid and server mid.
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        ss.DeleteMessage(mAIMMessage.cid, arrayListOf(mAIMMessage.mid), DeleteMessageCallbackListener(callback))
    }

    // 补全 open_crypto 字段
    private fun compensateEncryptInfo() {
        // Runs only while the key is missing and writes it only for encrypted messages, so an
        // unencrypted message is checked again on every extension() call.
        if (!mAIMMessage.extension.containsKey("open_crypto")) {
            val encryptInfo = EncryptCompatibleUtil.getEncryptMeta(this)
            if(encryptInfo?.encrypted == true) {
                mAIMMessage.extension["open_crypto"] = "1"
                mAIMMessage.extension["open_crypto_version"] = encryptInfo.provider.version
            }
        }
    }

    override fun extension(): MutableMap<String, String> {
        // Creates a small map on first use so callers never get null and can write into the
        // result.
        if (mAIMMessage.extension == null) {
            mAIMMessage.extension = HashMap(2)
        }
        compensateEncryptInfo()
        return mAIMMessage.extension
    }

    override fun extension(key: String): String? {
        return extension().get(key)
    }

    /**
     * The videoCompress key is read from local extension, where putMemoryCache also writes it. A
     * null or empty key gives null. The cast is unchecked, so a wrong T fails only where the
     * caller uses the value.
     */
    override fun <T : Any?> getMemoryCache(key: String?): T? {
        if (key == "videoCompress") {
            return (localExtras()[key] as? T)
        }
        if(key == null || key.length == 0){
            return null
        }
        return (mMemoryCache[key] as? T)
    }

    override fun iHaveRead(): Boolean {
        return mAIMMessage.isRead
    }

    /**
     * Creates the map on first use so that callers and updateLocalExtras can write into it.
     */
    override fun localExtras(): MutableMap<String, String> {
        if (mAIMMessage.localExtension == null) {
            mAIMMessage.localExtension = HashMap(2)
        }
        return mAIMMessage.localExtension
    }

    override fun localId(): String? {
        return mAIMMessage.localid
    }

    /**
     * Example: mid "123" gives 123. With no numeric mid, localid "45" gives -45. When neither
     * parses, the result is 0.
     */
    override fun messageId(): Long {
        // 服务端 mid，优先使用
        mAIMMessage.mid?.let {
            it.toLongOrNull()?.let { mid ->
                return mid
            }
        }

        // 本地 localid，取负数
        mAIMMessage.localid?.let {
            it.toLongOrNull()?.let { mid ->
                return -mid
            }
        }

        return 0
    }

    override fun messageReceivers(callback: Callback<MutableList<MessageReceiver>>?) {
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        // Queries read status by cid and mid. ReadStatusCallbackListener converts the result.
        ss.ListMessagesReadStatus(mAIMMessage.cid, mAIMMessage.mid, ReadStatusCallbackListener(callback))
    }

    override fun messageReceiversV2(callback: Callback<MutableList<MessageReceiver>>?) {
    }

    override fun messageReceiversV2(id: Long, callback: Callback<MutableList<MessageReceiver>>?) {
    }

    /**
     * Content types 6101 and 6102 count as SILENT. All other types, and null content, count as
     * COMMON.
     */
    override fun messageType(): Message.MessageType {
        return when {
            messageContent()?.type() == 6101
                    || messageContent()?.type() == 6102 -> {
                Message.MessageType.SILENT
            }
            else -> {
                Message.MessageType.COMMON
            }
        }
    }

    override fun senderId(): Long {
        // A missing sender or a non-numeric uid gives 0.
        return mAIMMessage.sender?.uid?.toLongOrNull() ?: 0
    }

    override fun senderVersion(): Long {
        return mAIMMessage.senderTag.toLong()
    }

    override fun shieldMessage(callback: Callback<Void>?) {
        callback?.onException("", "")
    }

    /**
     * A message that was not recalled gives 0. A group-owner recall, or a message whose
     * "message_is_shield" is "1", gives 1. Any other recall reads a stored int from
     * "sp_message_shield", defaulting to 0. For example, conversation "c1", messageId 7 and uid 3
     * read the key c1_7_3.
     */
    override fun shieldStatus(): Int {
        if (!mAIMMessage.isRecall) {
            return 0
        }
        if (mAIMMessage.recallFeature.operatorType != AIMMsgRecallType.RECALL_TYPE_GROUP_OWNER
            && localExtras()["message_is_shield"] != "1") {
            // The preferences handle is opened once and shared by all instances through the
            // companion.
            if (sp == null) {
                sp = AppContextHolder2.context.getSharedPreferences("sp_message_shield", Context.MODE_PRIVATE)
            }
            return sp!!.getInt("${conversation()?.conversationId()}_${messageId()}_${AccountHolder.getUid()}", 0)
        }
        return 1
    }

    override fun status(): Message.MessageStatus {
        return MessageConverter2.convertStatus(mAIMMessage.status)
    }

    override fun translateVoice(callback: Callback<Void>?) {
        callback?.onException("", "")
    }

    /**
     * Messages that are not SENDING or OFFLINE report the engine count. Otherwise the count is
     * estimated: conversation type 1 gives 1, other types give totalMembers minus 1, and no
     * conversation gives 0. For example, a 5-member group gives 4.
     */
    override fun unReadCount(): Int {
        if (status() != Message.MessageStatus.SENDING && status() != Message.MessageStatus.OFFLINE) {
          return mAIMMessage.unreadCount
        }
        return if (conversation() != null) {
            if (conversation()?.type() != 1) {
                conversation()?.totalMembers()!! - 1
            } else {
                1
            }
        } else {
            0
        }
    }

    override fun unreadMembers(callback: Callback<MutableList<MessageReceiver>>?) {
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        ss.ListMessagesReadStatus(mAIMMessage.cid, mAIMMessage.mid, UnreadMembersCallbackListener(callback))
    }

    /**
     * Merges into the in-memory extension only and sends nothing to the service. A null map is
     * ignored.
     */
    override fun updateExtension(extension: MutableMap<String, String>?) {
        extension?.let {
            if (mAIMMessage.extension == null) {
                mAIMMessage.extension = HashMap()
            }
            mAIMMessage.extension.putAll(it)
        }
    }

    /**
     * The videoCompress key is also written as a string into local extension, then cached like any
     * other key. A null value removes the key from the memory cache but writes null into local
     * extension.
     */
    override fun putMemoryCache(key: String?, value: Any?) {
        if(key == "videoCompress"){
            mAIMMessage.localExtension.put(key, value?.toString())
        }
        if(key == null){
            return
        }
        value?.let {
            mMemoryCache[key] = it
        } ?: kotlin.run {
            mMemoryCache.remove(key)
        }
    }

    /**
     * Writes the pair into the regular extension, not the local one, then pushes it to the
     * service's local extension. A null value becomes an empty string there.
     */
    override fun updateLocalExtension(key: String, value: String?) {
        if (mAIMMessage.extension == null) {
            mAIMMessage.extension = HashMap()
        }
        mAIMMessage.extension.put(key, value)
        updateLocalExtrasByKeys(mapOf( key to (value ?:"") ))
    }

    override fun updateLocalExtrasByKeys(extras: Map<String, String>?) {
        // Passes notify as true, and the two-argument form does not read it.
        updateLocalExtrasByKeys(extras, true)
    }

    /**
     * Blacklisted keys are left out (the caller's map is not changed). Only the service copy is updated
     * here; the in-memory localExtension is not, unlike updateLocalExtras. Updates are keyed by
     * cid and localid.
     */
    override fun updateLocalExtrasByKeys(extras: Map<String, String>?, notify: Boolean) {
        extras?.let {
            if (it.isEmpty()) {
                return
            }
            val it = it.filterKeys { key -> key !in mLocalExtUpdateKeyBlackList }

            // 如果过滤后为空，则直接返回
            if (it.isEmpty()) {
                return
            }

            val aimGateway = ArkServiceLocator.getInstance().getMsgService()
            val info = AIMMsgLocalExtensionUpdateInfo(mAIMMessage.cid, mAIMMessage.localid, HashMap(it))
            // No listener is passed, so a service failure is not reported to the caller.
            aimGateway?.UpdateLocalExtensionByKey(ArrayList(listOf(info)), null)
        }
    }

    /**
     * Unlike updateLocalExtrasByKeys, this merges the filtered pairs into the in-memory local
     * extension before sending them. When the service is null, memory is still updated.
     */
    override fun updateLocalExtras(extras: Map<String, String>?) {
        extras?.let {
            val it = it.filterKeys { key -> key !in mLocalExtUpdateKeyBlackList }
            if(it.isEmpty()){
                return
            }
            val localExt = localExtras() as HashMap<String, String>
            localExt.putAll(it)
            val aimGateway = ArkServiceLocator.getInstance().getMsgService()
            val info = AIMMsgLocalExtensionUpdateInfo(mAIMMessage.cid, mAIMMessage.localid, HashMap(it))
            aimGateway?.UpdateLocalExtensionByKey(ArrayList(listOf(info)), null)
        }
    }

    override fun updatePrivateExtension(key: String, value: String?) {
        // Writes only to the in-memory user extension. Nothing is sent to the service here.
        mAIMMessage.userExtension.put(key, value)
    }

    override fun updatePrivateExtension(extras: MutableMap<String, String>?) {
    }

    override fun isAt(): Boolean {
        // True when the current uid is a key in the mention map.
        val uid = AccountHolder.getUid()
        return mAtUidMap.containsKey(uid)
    }

    override fun updateLocalAtStatus(atMeStatusObjects: MutableList<out AtMeStatusObject>?) {
    }

    /**
     * Parses the JSON array stored under "msgReadStatus" in local extension. An empty value, a
     * null result or a parse error gives an empty list, and parse errors are logged.
     */
    override fun atStatusObjects(): List<AtMeStatusObject> {
            val atMeStatusStr = localExtras().get("msgReadStatus")
            if (!TextUtils.isEmpty(atMeStatusStr)) {
                try {
                    return JSON.parseArray(atMeStatusStr, AtMeStatusObject::class.java) ?: emptyList()
                } catch (e: Exception) {
                    ImLogger2.error(TAG, e.message)
                }
            }
            return emptyList()
        }

    /**
     * Only the sender's own SENT message that is not yet recalled qualifies, and only while server
     * time minus createdAt is under the window. For example, with a 120000 ms window, a message
     * 119999 ms old can be recalled, but at 120000 ms it cannot.
     */
    override fun canRecall(): Boolean {
        if (senderId() != AccountHolder.getUid()) {
            return false
        }

        if (status() != Message.MessageStatus.SENT) {
            return false
        }

        if (recallStatus() == 1) {
            return false
        }

        // 撤回时间限制
        return ServerClock.currentTimeMillis() - createdAt() < RecallConfig.getRecallDurationMillis()
    }

    override fun recallMessage(callback: Callback<Void>?) {
        val ss = ArkServiceLocator.getInstance().getMsgService() ?: return CallbackUtils.onException(callback, "400", "service is null")
        // Recalls by cid and server mid.
        ss.RecallMessage(mAIMMessage.cid, mAIMMessage.mid, RecallMessageCallbackListener(callback))
    }

    override fun recallStatus(): Int {
        return if (mAIMMessage.isRecall) 1 else 0
    }

    override fun updateLocalRecallStatus(recallStatus: Int) {
    }

    override fun updateLocalShieldStatus(status: Int) {
    }

    override fun createdAt(): Long {
        return mAIMMessage.createdAt
    }

    override fun receiverCount(): Int {
        return mAIMMessage.receiverCount
    }

    /**
     * A uid that fails to parse becomes 0, so the list keeps one entry per receiver. No receivers
     * gives an empty list.
     */
    override fun receiverUids(): List<Long> {
        val receivers = mAIMMessage.receivers
        if (receivers != null) {
            return mAIMMessage.receivers.map {
                try {
                    it.uid.toLong()
                } catch (_: Exception) {
                    0L
                }
            }
        }
        return listOf()
    }

  override fun tryToDecryptSync(): Boolean {
        return false
    }

  override fun tryToDecryptSync(ignoreUpdateLocal: Boolean): Boolean {
        return false
    }

    override fun decrypt(): Boolean {
        return false
    }

    /**
     * True when isDecrypt is "1" or when open_crypto is absent or "0". A message without local
     * extension counts as decrypted, because localExtras() creates an empty map.
     */
    override fun isDecrypted(): Boolean {
        val localExtension: Map<String, String> = localExtras()
        return (TextUtils.equals(localExtension["isDecrypt"], "1")
                || localExtension["open_crypto"] == null
                || localExtension["open_crypto"] == "0")
    }

  override fun updateContentAndEncryptStatus(messageContent: MessageContent?,
      encryptStatusV2: Int, notify: Boolean) {
    }

    override fun updateMessageContent(messageContent: MessageContent?, saveLocal: Boolean, notify: Boolean): Boolean {
        return false
    }

    override fun resetEncryptStatusAndContent(callback: Callback<Message>?) {
    }

    /**
     * Orders by createdAt only. The sign is taken from the Long difference rather than returning
     * it, because the difference may not fit an Int. Two different messages with the same time
     * compare as 0.
     */
    override fun compareTo(other: Message): Int {
        if (this === other) return 0
        val diff = this.createdAt() - other.createdAt()
        return when {
            diff < 0L -> -1
            diff > 0L -> 1
            else -> 0
        }
    }

  override fun privateTag(): Long {
        return 0L
    }

  override fun updatePrivateTag(tag: Long) {
    }

    override fun getEncryptStatusV2(): Int {
        return 0
    }

    override fun lastUpdateUnreadCount(): Long {
        return 0
    }

    override fun tag(): Long {
        return 0L
    }

    override fun isAtMyRole(): Boolean {
        return false
    }

    override fun isAtAll(): Boolean {
        return mAtUidMap.containsKey(10L)
  }

    companion object {
        const val TAG = "MessageDelegate"

        /**
         * Static hook that createMessageDelegate runs on each new delegate. When it is null,
         * nothing runs.
         */
        @JvmStatic
        var messageHook: MessageHooker? = null

        /**
         * Returns a MockMessage, not a delegate, so its equality is not decided by
         * MessageDelegate.equals.
         */
        fun createMockMessage(): Message {
            return MockMessage()
        }

        fun createMessageDelegate(aimMessage: AIMMessage): MessageDelegate {
            return MessageDelegate(aimMessage).also {
                messageHook?.doAfter(it)
            }
        }

        fun fromAIMMessage(aimMessage: AIMMessage): MessageDelegate = createMessageDelegate(aimMessage)

        /**
         * Keys dropped by updateLocalExtras and updateLocalExtrasByKeys before anything is written
         * or sent.
         */
        private val mLocalExtUpdateKeyBlackList = listOf(
            "statistics_msg_from",
            "MsgTranslateResult",
            "local_extra_chat_scene_read"
        )

        private const val VIDEO_COMPRESS_KEY = "video_compressor_key"

        private var sp: SharedPreferences? = null

        /**
         * Compressors keyed by the random id that sendTo stores under VIDEO_COMPRESS_KEY. An entry
         * stays until removeVideoCompress is called with a message carrying that id. The map is
         * shared by all instances.
         */
        private val sVideoCompressMap = HashMap<String, VideoCompress>(2)

        /**
         * Does nothing when the message has no id under the key.
         */
        private fun putVideoCompress(message: AIMMessage, compress: VideoCompress) {
            message.localExtension[VIDEO_COMPRESS_KEY]?.let {
                sVideoCompressMap[it] = compress
            }
        }

        fun getVideoCompress(message: AIMMessage): VideoCompress? {
            return message.localExtension[VIDEO_COMPRESS_KEY]?.let {
                sVideoCompressMap[it]
            }
        }

        /**
         * Removes both the map entry and the id, so later getVideoCompress calls for the message
         * return null.
         */
        fun removeVideoCompress(message: AIMMessage) {
            message.localExtension[VIDEO_COMPRESS_KEY]?.let {
                sVideoCompressMap.remove(it)
                message.localExtension.remove(VIDEO_COMPRESS_KEY)
            }
        }

    }

    init {
        mAIMMessage = aimMessage
        MessageSendHelper.onMessageCreated(mAIMMessage)

        // The mention map below is parsed from mContent, so the content must be built first.
        mContent = MessageContentFactory.create(mAIMMessage.content, mAIMMessage.displayStyle, mAIMMessage)

        mAtUidMap = AtMentionParser.parse(mContent)

    }

  /**
   * Fetches pages of at most 100 from createAt in one direction and filters each page by
   * creatorType. Matches are gathered into list until it holds waitSize or limitSize is used up.
   * Older pages are prepended, so list stays in the engine's time order.
   */
  private fun listLocalMessages(isAsc: Boolean, cid:String?, createAt:Long,waitSize:Int,limitSize:Int, list: ArrayList<AIMMessage>, creatorType: AIMMsgDisplayStyle?,

    listener: AIMMsgListLocalMsgsListener){
      // 此时 list的size小于需要的数量，且 limitSize > 0，需要分页继续查询
      if (limitSize <= 0 || list.size == waitSize) {
        listener.OnSuccess(list,false)
        return
      }
      val aimGateway = ArkServiceLocator.getInstance().getMsgService()
      var pageSize = limitSize
      if (limitSize > 100) {
        pageSize = 100
      }

      val listenerTmp = object : AIMMsgListLocalMsgsListener{
        override fun OnSuccess(messages: ArrayList<AIMMessage>?, hasMore: Boolean) {
          // A null or empty page ends paging through OnFailure, and a short page is the last one.
          // That path still reports success if earlier pages gathered anything.
          if(messages == null || messages.isEmpty()) {
            val aimError = AIMError()
            OnFailure(aimError)
            return
          }

          // 在过滤前获取createAt
          val createAt2 = if(isAsc){
            // The next cursor is the far edge of the unfiltered page, so filtered-out messages
            // still move the query forward.
            messages.first().createdAt
          }else{
            messages.last().createdAt
          }
          // 过滤属性
          val msgs =  messages.filter {
            creatorType == null || it.displayStyle == creatorType
          }

          // 按照排序插入到指定位置
          if (isAsc) {
            list.addAll(0, msgs)
          }else {
            list.addAll(msgs)
          }

          // 继续查询
          if(hasMore && messages.size == pageSize && list.size< waitSize){
            // limitSize drops by the raw page size, not by the number of matches. For example,
            // offset -250 with a filter matching half the messages scans 250 messages and gathers
            // about 125. It then ends through OnFailure, which reports those as success.
            this@MessageDelegate.listLocalMessages(isAsc,cid,createAt2,waitSize,limitSize- messages.size ,list,creatorType,listener)
            return
          }
          if(list.size == waitSize){
            listener.OnSuccess(list,false)
          } else{
            val aimError = AIMError()
            OnFailure(aimError)
          }
        }

        override fun OnFailure(error: AIMError?) {
          // The blank AIMError from an empty page reaches the caller only when nothing was
          // gathered.
          if (!list.isNullOrEmpty()) {
            listener.OnSuccess(list, false)
            return
          }
          listener.OnFailure(error)
        }
      }

      // With a null service no query runs, and no listener is called.
      if (isAsc) {
        aimGateway?.ListPreviousLocalMsgs(cid, createAt, pageSize, listenerTmp)
      } else {
        aimGateway?.ListNextLocalMsgs(cid, createAt, pageSize, listenerTmp)
      }
    }

    /**
     * Maps SYSTEM and SELF to their display styles and null to no filter. Every other type, OTHER
     * included, maps to DISPLAY_STYLE_UNKNOWN.
     */
    private fun creatorTypeCompatible(oldCreatorType: Message.CreatorType?): AIMMsgDisplayStyle? {
        return when (oldCreatorType) {
            Message.CreatorType.SYSTEM -> {
                AIMMsgDisplayStyle.DISPLAY_STYLE_SYSTEM
            }
            Message.CreatorType.SELF -> {
                AIMMsgDisplayStyle.DISPLAY_STYLE_USER
            }
            null -> {
                null
            }
            else -> {
                AIMMsgDisplayStyle.DISPLAY_STYLE_UNKNOWN
            }
        }
    }
}
