/*
 * Read receipt status: an eye icon, a count-based group text, and received or unreceived texts
 * chosen by selection.
 */
package unnamed

import com.alibaba.wukong.im.Message

// 阅读回执
class ReadReceiptStatus(message: Message?) : MessageStatus(message) {

    override val icon: Int
        get() = R.string.icon_eye

    override fun getGroupStatusText(statusCount: Int): String? {
        return if (isGroup) {
            // The count is formatted in only for groups. The single-chat text equals
            // getStatusText(true).
            context.getString(R.string.dt_messagestatus_received, statusCount.toString())
        } else context.getString(R.string.dt_messagestatus_onlyone_received)
    }

    override fun getStatusText(selectedState: Boolean): String? {
        return if (selectedState) {
            context.getString(R.string.dt_messagestatus_onlyone_received)
        } else context.getString(R.string.dt_messagestatus_onlyone_unreceived)
    }

}
