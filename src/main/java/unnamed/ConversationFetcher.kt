/*
 * Loads conversations from the IM engine's ConversationService. loadByType passes the caller's
 * callback straight to listConversations. loadByTag wraps the caller's callback so the same
 * listing comes back filtered to one tag.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

/** Loads the list's conversations from the IM engine, all or those of one tag. */
object ConversationFetcher {

    @JvmStatic
    fun loadByType(callback: Callback<List<Conversation>?>?, fromServer: Boolean) {
        val service = IMEngine.getIMService(ConversationService::class.java)
        // With no service registered, the callback gets error "-1" and no listing starts. A null
        // callback leaves nothing reported.
        if (service == null) {
            callback?.onException("-1", "no conversation service")
            return
        }
        service.listConversations(callback, 0)
    }

    @JvmStatic
    fun loadByTag(tag: Long, callback: Callback<List<Conversation>>?, fromServer: Boolean) {
        loadByType(object : Callback<List<Conversation>?> {
            override fun onSuccess(result: List<Conversation>?) {
                // A null list becomes an empty one, so the caller always receives a list. For
                // example, conversations tagged 5, 7 and 5, asked for tag 5, give the first and
                // third.
                callback?.onSuccess(result.orEmpty().filter { it.tag() == tag })
            }

            // Progress is dropped, so only the final filtered list reaches the caller.
            override fun onProgress(data: List<Conversation>?, progress: Int) {
            }

            override fun onException(code: String?, reason: String?) {
                callback?.onException(code, reason)
            }
        }, fromServer)
    }
}
