/*
 * Second step of the conversation nav bar query. It takes the loaded chat template and passes it,
 * with the conversation's id, to queryNavBarByTemplate. Template load failures are logged and
 * forwarded to the nav bar callback.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateObj
import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation

internal class NavBarByConversationCallback(
    private val conversation: Conversation?,
    private val callback: Callback<NavBarConfigObj>?
) : Callback<ChatTemplateObj> {

    override fun onProgress(obj: ChatTemplateObj?, progress: Int) {
        reportProgress(obj, progress)
    }

    override fun onSuccess(obj: ChatTemplateObj?) {
        dispatchTemplate(obj)
    }

    fun dispatchTemplate(template: ChatTemplateObj?) {
        ChatTemplateManager.queryNavBarByTemplate(template, conversation?.conversationId(), callback)
    }

    override fun onException(code: String?, reason: String?) {
        Logger.info("ChatTemplate", "queryNavBar by conversation exp, code=$code, reason=$reason")
        CallbackUtils.onException(callback, code, reason)
    }

    /**
     * Progress is accepted and dropped; nothing reaches the nav bar callback.
     */
    fun reportProgress(template: ChatTemplateObj?, i: Int) {
    }
}
