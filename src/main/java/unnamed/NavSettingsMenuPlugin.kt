/*
 * Registers a session long-press menu plugin that always returns a SettingItem for the given
 * activity, conversation and menu config.
 */
package unnamed

import android.app.Activity

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("session_item_long_click_nav_settings_menu_plugin")
class NavSettingsMenuPlugin : MenuItemCreator{
    override fun createItem(
        activity: Activity,
        conversation: Conversation,
        param: MenuConfig,
    ): MenuItem2 {
        return SettingItem(activity, conversation, param)
    }
}
