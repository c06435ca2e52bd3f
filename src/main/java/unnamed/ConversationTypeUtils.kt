package unnamed

import com.alibaba.wukong.im.Conversation

/** Kinds of conversations by type and tag. */
object ConversationTypeUtils {
    /** Conversation type of group chats. */
    const val TYPE_GROUP = 2

    /** Single chats are type 1; groups are type 2 or carry a group kind in their extension. */
    @JvmStatic
    fun isGroupType(conversation: Conversation?): Boolean =
        conversation != null && (conversation.type() == TYPE_GROUP || !conversation.extension("group_type").isNullOrEmpty())

    /** Single and group chats. */
    @JvmStatic
    fun isSupportedType(conversation: Conversation?): Boolean = conversation != null && (conversation.type() == 1 || conversation.type() == TYPE_GROUP)

    /** The conversation's business kind (extension "biz_type"): tob, toc, b2b, b2c, o2o. */
    private fun bizType(conversation: Conversation?): String? = conversation?.extension("biz_type")

    @JvmStatic
    fun isTobConversation(conversation: Conversation?): Boolean = bizType(conversation) == "tob"

    @JvmStatic
    fun isTocConversation(conversation: Conversation?): Boolean = bizType(conversation) == "toc"

    @JvmStatic
    fun isB2BConversation(conversation: Conversation?): Boolean = bizType(conversation) == "b2b"

    @JvmStatic
    fun isB2CConversation(conversation: Conversation?): Boolean = bizType(conversation) == "b2c"

    @JvmStatic
    fun isO2OCommonConversation(conversation: Conversation?): Boolean = bizType(conversation) == "o2o"

    /** Restricted (secure) conversations, where sending needs a permission check. */
    @JvmStatic
    fun isSupportedConversation(conversation: Conversation?): Boolean = ConversationHelper.isSupported(conversation)

    /** A parent conversation (type 3) that holds sub-conversations. */
    @JvmStatic
    fun isParentConversation(conversation: Conversation?): Boolean = conversation?.type() == 3

    /** The numeric id in [cid] (its leading digits), 0 when it has none. */
    @JvmStatic
    fun parseConversationId(cid: String?): Long = cid?.takeWhile { it.isDigit() }?.toLongOrNull() ?: 0L

    /** A conversation pinned by the organisation (biz type "top"): it keeps only top and delete. */
    @JvmStatic
    fun a(conversation: Conversation?): Boolean = bizType(conversation) == "top"

    /** An employee service conversation (biz type "employee"). */
    @JvmStatic
    fun c(conversation: Conversation?): Boolean = bizType(conversation) == "employee"
}
