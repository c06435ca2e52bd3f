/*
 * Turns a scene-context load result into a chat template callback. On success it unwraps the
 * wrapper's context data; on failure it logs the error and forwards it.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateObj
import com.alibaba.android.dingtalkim.context.model.SceneContextObjectWrapper
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

internal class ChatTemplateLoadCallback(
    private val templateId: String,
    private val callback: Callback<ChatTemplateObj>?
) : SceneContextCallback<Any?>() {

    override fun onSuccess(obj: Any?) {
        // The untyped result is cast to the wrapper type. A null result gives the callback null
        // data rather than an error.
        dispatchResult(obj as SceneContextObjectWrapper<ChatTemplateObj?>?)
    }

    fun dispatchResult(sceneContextObjectWrapper: SceneContextObjectWrapper<ChatTemplateObj?>?) {
        CallbackUtils.onSuccess(callback, sceneContextObjectWrapper?.contextData)
    }

    override fun onException(code: String?, reason: String?) {
        Logger.info("ChatTemplate", "queryChatTemplate exp, code=$code, reason=$reason")
        CallbackUtils.onException(callback, code, reason)
    }
}
