/*
 * Registers a session long-press menu plugin that always returns a StickyTopItem built from the
 * activity, conversation and menu config.
 */
package unnamed

import android.app.Activity

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("session_item_long_click_set_top_menu_plugin")
class SetTopMenuPlugin : MenuItemCreator{
    override fun createItem(
        activity: Activity,
        conversation: Conversation,
        param: MenuConfig,
    ): MenuItem2 {
        // 会话置顶菜单
        return StickyTopItem(activity, conversation, param)
    }
}
