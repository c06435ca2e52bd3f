/*
 * Passes watermark, screenshot, save, share and preview restrictions for chat conversations and
 * messages on to a fixed list of handlers. Each override picks a handler interface as the type
 * argument to dispatch. Dispatch does nothing when FeatureConfig reports disabled. Otherwise it
 * runs the call on each listed handler of that interface whose isApplicable accepts the
 * conversation and message. Bundle, params and builder calls change the caller's objects in place,
 * while boolean queries combine the handlers' answers.
 */
package unnamed

import android.os.Bundle
import com.alibaba.android.dingtalkim.base.model.OpenVideoParams
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo
import com.alibaba.laiwang.photokit.browser.PhotoObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

object ChatMessageDispatcher : ShareRestrictionHandler, SaveRestrictionHandler, ConversationBundleHandler, DocumentBundleHandler, PreviewRestrictionHandler, MessageVideoHandler, PhotoObjectHandler {

    /**
     * Fixed registry, checked in list order; each entry only gets the calls for the handler
     * interfaces it implements.
     */
    private val handlers = listOf(
        DefaultConversationHandler()
    )

    /**
     * The dispatcher itself accepts everything; filtering happens per handler inside dispatch.
     */
    override fun isApplicable(conversation: Conversation?, message: Message?): Boolean {
        return true
    }

    override fun applyConversationBundle(conversation: Conversation?, bundle: Bundle?) {
        dispatch<ConversationBundleHandler>(conversation) {
            it.applyConversationBundle(conversation, bundle)
        }

    }

    override fun applyVideoParams(message: Message?, params: OpenVideoParams?) {
        // Video and message calls take the conversation from the message, so a null message
        // reaches isApplicable as a null conversation and a null message.
        dispatch<MessageVideoHandler>(message?.conversation(), message) {
            it.applyVideoParams(message, params)
        }
    }

    override fun applyMessageBundle(message: Message?, bundle: Bundle?) {
        dispatch<MessageVideoHandler>(message?.conversation(), message) {
            it.applyMessageBundle(message, bundle)
        }
    }

    override fun applyVideoBuilder(message: Message?, builder: VideoPlayInfo.Builder?) {
        dispatch<MessageVideoHandler>(message?.conversation(), message) {
            it.applyVideoBuilder(message, builder)
        }
    }

    override fun applyPhotoObject(conversation: Conversation?, photoObject: PhotoObject?) {
        dispatch<PhotoObjectHandler>(conversation) {
            it.applyPhotoObject(conversation, photoObject)
        }
    }

    override fun applyConversationMessageBundle(conversation: Conversation?, message: Message?, bundle: Bundle?) {
        dispatch<PhotoObjectHandler>(conversation, message) {
            it.applyConversationMessageBundle(conversation, message, bundle)
        }
    }

    override fun applyDocumentBundle(conversation: Conversation?, message: Message?, bundle: Bundle?) {
        // Only the conversation is passed to dispatch here, so isApplicable sees a null message
        // even though the message still goes to applyDocumentBundle.
        dispatch<DocumentBundleHandler>(conversation) {
            it.applyDocumentBundle(conversation, message, bundle)
        }
    }

    override fun isSaveForbidden(conversation: Conversation?): Boolean {
        // Starts false and ORs in each applicable handler's answer, so a single true forbids
        // saving; when the feature is disabled or no handler applies, the result stays false.
        var result = false
        dispatch<SaveRestrictionHandler>(conversation) {
            result = result or it.isSaveForbidden(conversation)
        }
        return result
    }

    override fun isShareForbidden(conversation: Conversation?): Boolean {
        var result = false
        dispatch<ShareRestrictionHandler>(conversation) {
            result = result or it.isShareForbidden(conversation)
        }
        return result
    }

    override fun isPreviewRestricted(conversation: Conversation?): Boolean {
        var result = false
        dispatch<PreviewRestrictionHandler>(conversation) {
            result = result or it.isPreviewRestricted(conversation)
        }
        return result
    }

    // runs block on every handler of type T that applies, unless the feature is disabled
    private inline fun <reified T : ConversationFilter> dispatch(conversation: Conversation?, message: Message? = null, block: (T) -> Unit) {
        if (FeatureConfig.isDisabled()) {
            return
        }
        for (handler in handlers) {
            // The is-check narrows to the requested interface before isApplicable is asked, so a
            // handler without T is never filtered or called.
            if (handler is T && handler.isApplicable(conversation, message)) {
                block(handler as T)
            }
        }
    }
}
