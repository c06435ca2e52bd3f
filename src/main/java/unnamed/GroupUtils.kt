package unnamed

import com.alibaba.wukong.im.Conversation

/** Group conversation checks. */
object GroupUtils {
    /** Conversation type of a group chat (1 is a single chat). */
    const val TYPE_GROUP = 2

    @JvmStatic
    fun isGroupConversation(conversation: Conversation?): Boolean = conversation?.type() == TYPE_GROUP
}
