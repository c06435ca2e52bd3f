/*
 * Listening status: an ear icon, a count-based group text, and listening or not-listening texts
 * chosen by selection.
 */
package unnamed

import com.alibaba.wukong.im.Message

// 音频监听状态
class ListeningMessageStatus(message: Message?) : MessageStatus(message) {

    override val icon: Int
        get() = R.string.icon_ear_line

    override fun getGroupStatusText(statusCount: Int): String? {
        return if (isGroup) {
            // In a single chat this equals getStatusText(true), and statusCount is ignored.
            context.getString(R.string.dt_im_msg_group_view_listening, statusCount.toString())
        } else context.getString(R.string.dt_im_msg_listening)
    }

    override fun getStatusText(selectedState: Boolean): String? {
        return if (selectedState) {
            context.getString(R.string.dt_im_msg_listening)
        } else context.getString(R.string.dt_im_msg_not_listening)
    }

}
