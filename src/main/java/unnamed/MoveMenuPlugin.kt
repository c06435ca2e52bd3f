/*
 * Supplies the long-press move-to-category menu item for a session, or no item when the config
 * hides clear options or does not allow category moves.
 */
package unnamed

import android.app.Activity

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("session_item_long_click_move_menu_plugin")
class MoveMenuPlugin : MenuItemCreator{
    override fun createItem(
        activity: Activity,
        conversation: Conversation,
        param: MenuConfig,
    ): MenuItem2? {
        if (param.hideClearOption || !param.showCategoryMove) {
            return null
        }
        // 移动菜单
        return MoveCategoryItem(activity, conversation, param)
    }
}
