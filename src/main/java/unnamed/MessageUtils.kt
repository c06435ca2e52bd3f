package unnamed

import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Kind checks of chat messages. */
object MessageUtils {
    /** Private extension key of a message's kind ("readReceipt", "ding", ...). */
    const val KEY_MSG_TYPE = "msgType"
    const val KEY_READ_RECEIPT_ENABLED = "readReceiptEnabled"

    /** Voice messages show who listened. */
    @JvmStatic
    fun isListening(message: Message?): Boolean = message?.messageContent() is MessageContent.AudioContent

    /** Rich-text articles show who read them. */
    @JvmStatic
    fun isTextArticle(message: Message?): Boolean = message?.messageContent() is MessageContent.RichTextMessageContent

    @JvmStatic
    fun isImage(message: Message?): Boolean = message?.messageContent() is MessageContent.ImageContent

    @JvmStatic
    fun isVideo(message: Message?): Boolean = message?.messageContent() is MessageContent.CommonVideoContent

    /** A message sent with a read receipt request. */
    @JvmStatic
    fun isReadReceipt(message: Message?): Boolean = message?.privateExtension(KEY_MSG_TYPE) == "readReceipt"

    /** Read receipts switched on for this message by its conversation. */
    @JvmStatic
    fun isReadReceiptEnabled(message: Message?): Boolean = message?.privateExtension(KEY_READ_RECEIPT_ENABLED) == "1"

    /** Sent by the signed-in user: drawn on the right ("to" side). */
    @JvmStatic
    fun isToMessage(message: Message?): Boolean = message != null && message.senderId() == AccountHolder.currentUserId()

    @JvmStatic
    fun isOutgoing(message: Message?): Boolean = isToMessage(message)

    /** Local extra holding the last text of a card message. */
    const val KEY_LAST_MSG = "last_msg"

    @JvmStatic
    fun getLastMsg(message: Message?): String? = message?.localExtras()?.get(KEY_LAST_MSG)?.takeIf { it.isNotEmpty() }

    /** Markdown-like types that can always be copied. */
    @JvmStatic
    fun isSpecialType(type: Int): Boolean = type == 1200 || type == 1202

    @JvmStatic
    fun isSelfMessage(message: Message?): Boolean = isToMessage(message)

    @JvmStatic
    fun isSecretMessage(message: Message?): Boolean = message?.privateExtension(KEY_MSG_TYPE) == "secret"

    @JvmStatic
    fun isSpecialMessage(message: Message?): Boolean = MessageTypeChecker.isSpecialCard(message)

    /** Text and quoted replies can be copied, and any message the chat page gives a text for. */
    @JvmStatic
    fun isCopyable(message: Message?, extra: Any?): Boolean =
        message?.messageContent() is MessageContent.TextContent || message?.messageContent() is MessageContent.ReplyMessageContent ||
            (extra is CharSequence && extra.isNotEmpty())

    /** Messages the chat's menus work on: with content, not recalled, in a conversation. */
    @JvmStatic
    fun isMessageSupported(conversation: com.alibaba.wukong.im.Conversation?, message: Message?): Boolean =
        conversation != null && message?.messageContent() != null && message.recallStatus() == 0

    const val KEY_TEMPORARY = "is_temporary"

    /** A local-only tip row, never sent. */
    @JvmStatic
    fun isTemporaryMessage(message: Message?): Boolean = message?.localExtras()?.get(KEY_TEMPORARY) == "1"

    @JvmStatic
    fun isLockedMessage(message: Message?): Boolean = message?.privateExtension("locked") == "1"

    @JvmStatic
    fun isSystemMessage(message: Message?): Boolean = message?.creatorType() == Message.CreatorType.SYSTEM

    @JvmStatic
    fun isExcluded(message: Message?): Boolean = isSystemMessage(message)

    /** Sent, not recalled user messages with content can be forwarded. */
    @JvmStatic
    fun isForwardable(message: Message?): Boolean =
        message?.messageContent() != null && message.recallStatus() == 0 &&
            message.status() == Message.MessageStatus.SENT && !isSystemMessage(message)

    /** Messages marked to offer multi-select in any conversation. */
    @JvmStatic
    fun isMultiChoiceOnly(message: Message?): Boolean = message?.privateExtension("multi_choice_only") == "1"

    @JvmStatic
    fun isMoreAllowed(message: Message?): Boolean = isMultiChoiceOnly(message)

    /** Seconds a message can be recalled in: tenant config msg_recall_duration, default one day. */
    @JvmStatic
    fun recallDurationMillis(): Long {
        val value = ServiceLocator2.getService(com.alibaba.taurus.config.ConfigService::class.java)
            ?.getConfig("tenant_config", "msg_recall_duration", "86400")
        return (value?.toLongOrNull() ?: 86400L) * 1000L
    }

    @JvmStatic
    fun isRecallInTime(message: Message?): Boolean =
        message != null && ServerClock.now() - message.createdAt() <= recallDurationMillis()

    /** Own messages the engine lets the user recall. */
    @JvmStatic
    fun isSelfRecallable(message: Message?): Boolean = isSelfMessage(message) && message!!.canRecall()

    /** A combined row can be recalled while each of its messages can. */
    @JvmStatic
    fun isCombinedRecallable(message: Message?): Boolean {
        val shown = CombinedMessageUtils.getCombinedModel(message).displayMsgList
        return shown.isNotEmpty() && shown.all { it.canRecall() && isRecallInTime(it) }
    }

    /** Recalled messages (engine recall status 1). */
    @JvmStatic
    fun isRecalled(message: Message?): Boolean = message?.recallStatus() == 1

    /** Messages without content (or none at all) are not shown as text. */
    @JvmStatic
    fun isInvalid(message: Message?): Boolean = message?.messageContent() == null

    /** All receivers of the message have read it. */
    @JvmStatic
    fun isMessageRead(message: Message?): Boolean = message?.allReceiversRead() == true

    /** Content types a sender may recall: text, media, link, location, name card, reply. */
    @JvmStatic
    fun isRecallableType(type: Int): Boolean = type in RECALLABLE_TYPES

    /** Business content types (file, space file/folder, announcement, merged forward) a sender may recall. */
    @JvmStatic
    fun isRecallableBizType(type: Int): Boolean = type in 6000..6008

    /** Cards (DING card, interactive card) a sender may recall. */
    @JvmStatic
    fun isRecallableCardType(type: Int): Boolean = type == 1600 || type == 2950

    private val RECALLABLE_TYPES = setOf(1, 2, 3, 4, 102, 103, 104, 202, 500, 501, 502, 600, 1205)
}
