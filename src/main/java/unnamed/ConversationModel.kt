/*
 * Keeps the conversation id for the settings screen, loads that conversation from the IM service
 * asynchronously and caches the result. The presenter sets the cid and registers itself as
 * listener first. loadConversation then sends the request, and on success the callback stores the
 * conversation and calls onConversationLoaded. After that, reads of conversation return the cached
 * value.
 */
package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

import unnamed.SettingsContract.SettingsModel
import unnamed.SettingsContract.SettingsModel.ModelListener

class ConversationModel : SettingsModel {
    private var currentCid: String? = null
    private var loadedConversation: Conversation? = null
    private var listener: ModelListener? = null

    override val cid: String?
        get() = currentCid

    override fun setCid(cid: String) {
        currentCid = cid
    }

    override fun hasCid(): Boolean {
        return !StringUtils.isEmpty(currentCid)
    }

    override fun loadConversation() {
        // Without a cid no request is made and the listener is never called.
        if (StringUtils.isEmpty(currentCid)) {
            return
        }
        val conversationService =
            IMEngine.getIMService(ConversationService::class.java)
        conversationService.getConversation(object : Callback<Conversation?> {
            override fun onSuccess(conversation: Conversation?) {
                handleConversation(conversation)
            }

            override fun onProgress(conversation: Conversation?, l: Int) {
                handleProgress(conversation, l)
            }

            // A failure is only logged: the cache stays empty and the listener is not notified.
            override fun onException(code: String, reason: String) {
                Logger2.log(
                    "AISetting",
                    "getConversation.onException:code=[$code], reason=[$reason]"
                )
            }

            private fun handleProgress(conversation: Conversation?, l: Int) {}
            private fun handleConversation(conversation: Conversation?) {
                // The cache is written before the listener fires, so the listener can read
                // conversation without starting another load.
                loadedConversation = conversation
                val modelListener = listener
                modelListener?.onConversationLoaded()
            }
        }, currentCid)
    }

    // Returns the cached conversation; when none is cached yet, starts loading it and returns null
    override val conversation: Conversation?
        get() {
            val current = loadedConversation
            if (current != null) {
                return current
            }
            // Every read made while nothing is cached starts another request, so several early
            // reads can trigger several loads.
            loadConversation()
            return null
        }

    override fun setListener(listener: ModelListener?) {
        this.listener = listener
    }
}
