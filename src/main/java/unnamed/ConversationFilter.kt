package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Base of every handler type; message may be null when only a conversation is known.
 */
interface ConversationFilter {
    /**
     * Whether this handler applies to the conversation and message.
     *
     * @param conversation
     * @return true for applicable
     */
    fun isApplicable(conversation: Conversation?, message: Message?): Boolean
}
