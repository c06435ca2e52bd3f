package unnamed

import android.os.Bundle
import com.alibaba.wukong.im.Conversation

/**
 * Implementations write flags into the given bundle; the bundle may be null.
 */
interface ConversationBundleHandler : ConversationFilter {
    /**
     * bundle for conversation operation
     *
     * @param conversation
     * @param bundle
     */
    fun applyConversationBundle(conversation: Conversation?, bundle: Bundle?)
}
