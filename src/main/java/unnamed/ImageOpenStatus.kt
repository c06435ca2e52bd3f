/*
 * Image open status. Only the selection text is replaced, with the opened and unopened strings.
 * The icon and group text come from MessageStatus.
 */
package unnamed

import com.alibaba.wukong.im.Message

/**
 * 图片阅读状态
 */
class ImageOpenStatus(message: Message?) : MessageStatus(message) {

    override fun getStatusText(selectedState: Boolean): String? {
        return if (selectedState) {
            context.getString(R.string.dt_image_msg_open_state_true)
        } else context.getString(R.string.dt_image_msg_open_state_false)
    }
}
