package unnamed

import com.alibaba.android.dingtalkim.plugin.extension.IChatPopUpMenuPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** The long-press entries a restricted conversation hides when no plugin of its kind decides: forward and favorite. */
class DefaultMenuItemChecker {
    fun isMenuItemVisible(conversation: Conversation?, message: Message?, item: IChatPopUpMenuPlugin.MenuItem?): Boolean {
        if (item == null) return false
        if (ConversationHelper.isSupported(conversation)) {
            return item.menuType() != ChatMenusGenerator.Menus.FORWARD.type && item.menuType() != ChatMenusGenerator.Menus.FAVORITE.type
        }
        return true
    }
}
