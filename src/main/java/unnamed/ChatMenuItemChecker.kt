/*
 * Decides whether a pop-up menu item shows for a message. It prefers an IM-module plugin looked up
 * by the conversation's plugin key and otherwise uses DefaultMenuItemChecker.
 */
package unnamed

import com.alibaba.android.dingtalk.plugin.biz.Module
import com.alibaba.android.dingtalkim.plugin.extension.IChatPopUpMenuPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import kotlin.jvm.JvmStatic

class ChatMenuItemChecker {
    companion object {
        @JvmStatic
        fun isMenuItemVisible(conversation: Conversation?, message: Message?, item: IChatPopUpMenuPlugin.MenuItem?): Boolean {
            // The plugin is looked up only for conversations ConversationHelper supports. If the
            // conversation is unsupported or no plugin is registered, a fresh
            // DefaultMenuItemChecker decides.
            if (ConversationHelper.isSupported(conversation)) {
                val extPlugin = PluginManager.getInstance().getModule(Module.IM)
                        .getPlugin(PluginKeys.of(conversation), IChatPopUpMenuPlugin::class.java)
                extPlugin?.let {
                    return it.isMenuItemVisible(conversation, message, item)
                }
            }
            //delegate to default checker
            return DefaultMenuItemChecker().isMenuItemVisible(conversation, message, item)
        }
    }
}
