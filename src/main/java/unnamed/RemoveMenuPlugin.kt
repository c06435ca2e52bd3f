/*
 * Registers a session long-press menu plugin that always returns a DeleteSessionItem, with no
 * condition on the menu config.
 */
package unnamed

import android.app.Activity

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("session_item_long_click_remove_menu_plugin")
class RemoveMenuPlugin : MenuItemCreator{
    override fun createItem(
        activity: Activity,
        conversation: Conversation,
        param: MenuConfig
    ): MenuItem2 {
        // 删除菜单
        return DeleteSessionItem(activity, conversation, param)
    }
}
