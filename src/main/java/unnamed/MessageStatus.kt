/*
 * Base for a message status's icon and texts. The application context and whether the message's
 * conversation is a group are both read once, at construction. Subclasses override icon,
 * getGroupStatusText and getStatusText, and read the cached values through isGroup and context.
 */
package unnamed

import android.content.Context

import com.alibaba.wukong.im.Message

/**
 * 详情状态
 */
abstract class MessageStatus(msg: Message?) {


    private val appContext: Context =
            DingtalkBase.getInstance().application

    private var message: Message? = msg

    // 是否为群聊
    private var group: Boolean = GroupUtils.isGroupConversation(message?.conversation())

    /**
     * 图标
     */
    open val icon: Int
        get() = R.string.icon_signal

    /**
     * 根据数量返回状态字符串
     */
    open fun getGroupStatusText(statusCount: Int): String? {
        // For a group the count is formatted in as text, so 5 becomes "5". Outside a group the
        // count is ignored.
        return if (isGroup) {
            appContext.getString(R.string.dt_im_msg_group_view_article, statusCount.toString())
        } else appContext.getString(R.string.dt_messagestatus_onlyone_check)
    }

    /**
     * 根据选中状态返回状态字符串
     */
    open fun getStatusText(selectedState: Boolean): String? {
        return if (selectedState) {
            appContext.getString(R.string.dt_messagestatus_onlyone_check)
        } else appContext.getString(R.string.dt_messagestatus_onlyone_uncheck)
    }

    protected val isGroup: Boolean
        get() = group

    protected val context: Context
        get() = appContext

}
