/*
 * Picks a conversation list controller for a tab from the session list type that the IM interface
 * implementation reports. The two controllers are created with the loader and the same instances
 * are returned on every matching call.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl

@RegisterPlugin(value = "chat_session_customTabListLoader", cacheType = PluginCacheType.CACHE)
class SessionTabListLoader : ViewHolderProvider {

    private val primaryTab = SentConversationIds()

    private val secondaryTab = FocusConversationIds()

    override fun getController(tab: Int): ConversationListController? {
        var controller: ConversationListController? = null
        // Tab 8 always gets null and the IM interface is not queried.
        if (tab != 8) {
            // The cast throws if the installed implementation is another class.
            val impl = IMInterface.getInterfaceImpl() as ModularIMInterfaceImpl
            // session list type 2 and 3 each map to their own controller
            when (impl.sessionListType) {
                2 -> controller = primaryTab
                3 -> controller = secondaryTab
            }
        }
        // Any other session list type leaves this null.
        return controller
    }

}
