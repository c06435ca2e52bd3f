package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.im.ding.dingvo.AttachmentDing
import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.wukong.im.Message

/** Readies messages for display and sending: decryption, sender name, type summaries, attachments. */
object MessagePreparer {
    /** Local extra holding a DING message's attachment as JSON. */
    const val KEY_ATTACHMENT = "attachment"

    /** The signed-in user's display name. */
    @JvmStatic
    fun currentName(): String = LoginManager.getInstance().account ?: ""

    @JvmStatic
    fun getTypeSummary(type: Int): String = MessageSummaryUtils.typeSummary(type)

    /** The DING attachment of [message], or null when it has none. */
    @JvmStatic
    fun getAttachment(message: Message): Any? {
        val json = message.localExtras()?.get(KEY_ATTACHMENT) ?: return null
        return JSON.parseObject(json, AttachmentDing::class.java)
    }

    /** A summary as shown: [isRead] summaries of own self-chat messages are shown as they are. */
    @JvmStatic
    fun prepare(summary: String?, isRead: Boolean): CharSequence? = summary

    /** Decrypts [message] before it is shown or forwarded. */
    @JvmStatic
    fun prepare(message: Message?) {
        MessageEncryptHelper.decrypt(message)
    }

    /** The engine lets the user recall [message] (own, sent). */
    @JvmStatic
    fun isRecallable(message: Message?): Boolean = message != null && message.canRecall()

    /** Recallable and still within the recall window. */
    @JvmStatic
    fun isRecallableNow(message: Message?): Boolean = isRecallable(message) && MessageUtils.isRecallInTime(message)

    /** A byte count as shown to users: "50 MB", "1.5 KB", "100 B". */
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val number = if (value == Math.floor(value)) value.toLong().toString() else String.format(java.util.Locale.US, "%.1f", value)
        return "$number ${units[unit]}"
    }

    /** The message is an aggregated card (several notices shown as one card). */
    @JvmStatic
    fun isAggregatedCard(message: Message?): Boolean = message?.extension("aggregated_card") == "1"
}
