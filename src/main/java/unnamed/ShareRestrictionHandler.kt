package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * Through the dispatcher, one applicable handler answering true forbids sharing.
 */
interface ShareRestrictionHandler : ConversationFilter {
    /**
     * Whether the share is forbidden?
     *
     * @param conversation
     * @return true if forbidden
     */
    fun isShareForbidden(conversation: Conversation?): Boolean
}
