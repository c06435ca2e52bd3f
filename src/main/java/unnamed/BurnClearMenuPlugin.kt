/*
 * Registers a long-press menu plugin for session items that always supplies a ClearHistoryItem
 * built from the activity, conversation and menu config.
 */
package unnamed

import android.app.Activity

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("session_item_long_click_clear_burn_chat_menu_plugin")
class BurnClearMenuPlugin : MenuItemCreator{
    override fun createItem(
        activity: Activity,
        conversation: Conversation,
        param: MenuConfig,
    ): MenuItem2? {
        return ClearHistoryItem(activity, conversation, param)
    }
}
