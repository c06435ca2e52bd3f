/*
 * Turns a conversation id into an SDK Conversation. It asks the conversation service of the AIM
 * engine's IM manager for the current IM user, then wraps any hit in ConversationImpl along with
 * that service.
 */
package unnamed

import com.alibaba.android.ark.AIMEngine
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.adapter.ConversationImpl

/** Conversations of the signed-in account, looked up in the engine by id. */
class ConversationManager2 private constructor() {

    fun getConversation(cid: String?): Conversation? {
        // A null id or no signed-in account (uid 0) returns null without touching the engine.
        if (cid == null || AccountHolder.getUid() == 0L) return null
        val service = AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid()).GetConvService()
        return service.GetConversation(cid)?.let { ConversationImpl(it, service) }
    }

    companion object {
        private val INSTANCE = ConversationManager2()

        @JvmStatic
        fun getInstance(): ConversationManager2 = INSTANCE
    }
}
