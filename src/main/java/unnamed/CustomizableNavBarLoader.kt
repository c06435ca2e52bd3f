/*
 * Loads a customizable nav bar config for a conversation id through the scene context manager. It
 * parses with NavBarConfigParser and replies through NavBarLoadCallback.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.android.dingtalkim.context.SceneContextType
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

object CustomizableNavBarLoader {
    fun loadNavBar(
        str: String?,
        callback: Callback<NavBarConfigObj>?
    ) {
        Logger.info("ChatCustomizableAbility", "loadCustomizableNavBar , cid=$str")
        if (str != null) {
            val builder = SceneContextBuilder<NavBarConfigObj?>()
            builder.setDataParser(NavBarConfigParser)
            builder.setType(SceneContextType.CHAT_NAV_BAR)
            builder.setId(str)
            SceneContextManager.get().execute(
                builder,
                NavBarLoadCallback(str, callback)
            )
            return
        }
        // With a null id no query runs, and the callback gets exception code 101002.
        CallbackUtils.onException(callback, "101002", "loadCustomizableNavBar cid is null")
    }
}
