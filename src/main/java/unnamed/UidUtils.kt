package unnamed

import com.alibaba.wukong.im.Conversation

object UidUtils {
    /** Icons and tags of group rows; set once at start (ConversationIconProvider). */
    @JvmStatic
    var iconHandler: ConversationIconHandler? = null

    /** A blank id or "0" names nothing. */
    @JvmStatic
    fun isEmpty(id: String?): Boolean = id.isNullOrBlank() || id == "0"

    /** A feed (subscription) conversation carries the "feed" extension set to "1". */
    @JvmStatic
    fun isFeedConversation(conversation: Conversation?): Boolean = conversation?.extension("feed") == "1"

    interface ConversationIconHandler {
        fun isSpecialConversation(conversation: Conversation?): Boolean
        fun isPlainGroup(conversation: Conversation): Boolean
        fun getGroupTag(conversation: Conversation): String
        fun getIconResId(conversation: Conversation): Int
        fun getGroupIconResId(conversation: Conversation): Int
    }
}
