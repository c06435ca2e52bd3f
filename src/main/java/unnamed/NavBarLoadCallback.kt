/*
 * Turns a scene-context nav bar load into a nav bar callback. On success it unwraps the wrapper's
 * context data; on failure it logs the error and forwards it.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.android.dingtalkim.context.model.SceneContextObjectWrapper
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

internal class NavBarLoadCallback(
    private val cid: String,
    private val callback: Callback<NavBarConfigObj>?
) : SceneContextCallback<Any?>() {

    override fun onSuccess(obj: Any?) {
        // The untyped result is cast to the wrapper type. A null result gives the callback null
        // data rather than an error.
        dispatchResult(obj as SceneContextObjectWrapper<NavBarConfigObj>?)
    }

    fun dispatchResult(sceneContextObjectWrapper: SceneContextObjectWrapper<NavBarConfigObj>?) {
        CallbackUtils.onSuccess(callback, sceneContextObjectWrapper?.contextData)
    }

    override fun onException(code: String?, reason: String?) {
        Logger.info("ChatCustomizableAbility", "loadCustomizableNavBar exp, code=$code, reason=$reason")
        CallbackUtils.onException(callback, code, reason)
    }
}
