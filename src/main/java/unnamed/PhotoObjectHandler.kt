package unnamed

import android.os.Bundle
import com.alibaba.laiwang.photokit.browser.PhotoObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Hooks for image browsing and conversation message bundles. Both are gated on the conversation,
 * and the bundle hook on the message too.
 */
interface PhotoObjectHandler : ConversationFilter {
    /**
     * operation for image browse
     *
     * @param conversation
     * @param photoObject
     */
    fun applyPhotoObject(conversation: Conversation?, photoObject: PhotoObject?)

    /**
     * bundle for conversation message operation
     *
     * @param conversation
     * @param message
     * @param bundle
     */
    fun applyConversationMessageBundle(conversation: Conversation?, message: Message?, bundle: Bundle?)
}
