package unnamed

import com.alibaba.wukong.im.Conversation

object ConversationTypeHelper {
    /** The SDK's conversation type of a group chat (1 is a single chat). */
    const val TYPE_GROUP = 2

    @JvmStatic
    fun isGroup(conversation: Conversation?): Boolean = conversation != null && conversation.type() == TYPE_GROUP
}
