package unnamed

import android.os.Bundle
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Implementations add document viewer flags to the bundle; every argument may be null.
 */
interface DocumentBundleHandler : ConversationFilter {
    /**
     * bundle for document operation
     *
     * @param conversation
     * @param bundle
     */
    fun applyDocumentBundle(conversation: Conversation?, message: Message?, bundle: Bundle?)
}
