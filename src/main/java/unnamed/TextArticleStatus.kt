/*
 * Text article status. The icon and selection texts match the base ones, so only
 * getGroupStatusText differs, using its own group and single-chat strings.
 */
package unnamed

import com.alibaba.wukong.im.Message

// 文本文章
class TextArticleStatus(message: Message?) : MessageStatus(message) {

    override val icon: Int
        get() = R.string.icon_signal

    override fun getGroupStatusText(statusCount: Int): String? {
        return if (isGroup) {
            // In a group, statusCount is passed as a string, so 12 becomes "12".
            context.getString(R.string.dt_im_msg_group_view_text_article, statusCount.toString())
        } else context.getString(R.string.dt_im_msg_view_text_article)
    }

    override fun getStatusText(selectedState: Boolean): String? {
        return if (selectedState) {
            context.getString(R.string.dt_messagestatus_onlyone_check)
        } else context.getString(R.string.dt_messagestatus_onlyone_uncheck)
    }

}
