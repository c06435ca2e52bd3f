/*
 * Contract for answering whether saving is forbidden in a conversation.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

interface SaveRestrictionHandler : ConversationFilter {
    fun isSaveForbidden(conversation: Conversation?): Boolean
}
