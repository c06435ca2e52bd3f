/*
 * Classifies conversations from their type code and extension map to choose a group tag text and
 * an icon drawable. Every group check goes through ConversationUtils2 on the extension.
 * resolveIcon holds the order of checks shared by both icon getters.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Supplies icons and labels for group conversations.
 */
class ConversationIconProvider : UidUtils.ConversationIconHandler {
    override fun isSpecialConversation(conversation: Conversation?): Boolean {
        return false
    }

    /**
     * A plain group has type 2 and is neither a feed conversation nor an org or normal group by
     * its extension. Any other type returns false.
     */
    override fun isPlainGroup(conversation: Conversation): Boolean {
        if (conversation.type() != 2) {
            return false
        }

        if (UidUtils.isFeedConversation(conversation)) {
            return false
        }

        if (ConversationUtils2.isOrgGroup(conversation.extension())) {
            return false
        }

        return !ConversationUtils2.isNormalGroup(conversation.extension())
    }

    override fun getGroupTag(conversation: Conversation): String {
        // Only normal and org groups get a tag, taken from the group name in the extension. Any
        // other group, or a null name, gives an empty string.
        if (ConversationUtils2.isNormalGroup(conversation.extension()) || ConversationUtils2.isOrgGroup(conversation.extension())) {
            return ConversationUtils2.getGroupName(conversation.extension()) ?: ""
        }
        return ""
    }

    override fun getIconResId(conversation: Conversation): Int {
        // Type 1 gets no icon (0). The super group check runs before resolveIcon, so a super group
        // that would also match resolveIcon's checks still gets the super group icon.
        return if (conversation.type() == 1) {
            0
        } else if (ConversationUtils2.isSuperGroup(conversation.extension())) {
            R.drawable.chat_conv_icon_super_group
        } else {
            resolveIcon(conversation.extension())
        }
    }

    override fun getGroupIconResId(conversation: Conversation): Int {
        return resolveIcon(conversation.extension())
    }

    /**
     * Checks run in the order interconnected, normal, org, and the first match wins. For example,
     * an interconnected group that is also a normal group gets the out-group icon. The result is 0
     * when none match.
     */
    private fun resolveIcon(extension: MutableMap<String?, String?>?): Int {
        return if (ConversationUtils2.isInterconnectedGroup(extension)) {
            R.drawable.chat_conv_icon_out_group
        } else if (ConversationUtils2.isNormalGroup(extension)) {
            R.drawable.dep_conv_icon_gb
        } else if (ConversationUtils2.isOrgGroup(extension)) {
            R.drawable.unit_conv_icon_gb
        } else 0
    }
}
