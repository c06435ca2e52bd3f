package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * True restricts preview; answers from several handlers are ORed by the dispatcher.
 */
interface PreviewRestrictionHandler : ConversationFilter {
    /**
     * Whether preview is restricted
     *
     * @param conversation
     * @return true if restricted
     */
    fun isPreviewRestricted(conversation: Conversation?): Boolean
}
