package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService

/** The IM SDK's conversation service over the engine's conversations of the signed-in account. */
class ArkConversationService : ConversationService {
    override fun getConversation(callback: Callback<Conversation>, conversationId: String?, fromServer: Boolean) {
        val conversation = getConversationFromMemory(conversationId)
        if (conversation != null) CallbackUtils.onSuccess(callback, conversation)
        else CallbackUtils.onException(callback, "404", "no conversation $conversationId")
    }

    override fun getConversationFromMemory(conversationId: String?): Conversation? =
        ConversationManager2.getInstance().getConversation(conversationId)
}
