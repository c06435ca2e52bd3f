package unnamed

import com.alibaba.wukong.im.Conversation

/** Conversations known on this device, by id. */
class ConversationManager2 private constructor() {
    private val conversations = java.util.concurrent.ConcurrentHashMap<String, Conversation>()

    fun getConversation(cid: String?): Conversation? = if (cid == null) null else conversations[cid]

    fun putConversation(conversation: Conversation) {
        conversations[conversation.conversationId()] = conversation
    }

    companion object {
        private val INSTANCE = ConversationManager2()

        @JvmStatic
        fun getInstance(): ConversationManager2 = INSTANCE
    }
}
