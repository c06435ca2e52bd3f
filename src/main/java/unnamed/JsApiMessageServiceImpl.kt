/*
 * Answers a page's conversation query asynchronously. handle returns true at once, and the
 * callback fires later from the IM service's callback with cid, title and unreadCount, or with a
 * failure.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

/** JS API "getConversation": answers the title and unread count of the conversation "cid". */
class JsApiMessageServiceImpl : JsApiService {
    override fun getActions(): List<String> = listOf("getConversation")

    override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        if (action != "getConversation") {
            return false
        }
        // A missing or empty cid fails immediately with code 2, without any lookup.
        val cid = request?.params?.getString("cid")
        if (cid.isNullOrEmpty()) {
            callback?.onFailure("2", "cid can't be empty")
            return true
        }
        IMEngine.getIMService(ConversationService::class.java).getConversation(object : Callback<Conversation> {
            override fun onSuccess(conversation: Conversation?) {
                // A null conversation is reported as a 404 failure rather than as a success.
                if (conversation == null) {
                    callback?.onFailure("404", "conversation not found")
                    return
                }
                callback?.onSuccess(com.alibaba.fastjson.JSONObject().apply {
                    put("cid", conversation.conversationId())
                    put("title", conversation.title())
                    put("unreadCount", conversation.unreadMessageCount())
                })
            }

            // IM errors pass through with their own code and reason.
            override fun onException(code: String?, reason: String?) {
                callback?.onFailure(code, reason)
            }

            // Progress updates are ignored; only the final result answers the page.
            override fun onProgress(data: Conversation?, progress: Int) {
            }
        }, cid)
        return true
    }
}
