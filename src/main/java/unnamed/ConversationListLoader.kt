/*
 * Supplies conversation lists to the chat session list as a registered plugin, fetching them from
 * ConversationFetcher either by tag or by type. Type loads are wrapped in ConversationCallback,
 * which passes each success, progress and error event to the caller's callback and then to every
 * callback that ConversationPreLoader returns. A per-instance flag makes only the first type load
 * pass false as the fetch's second argument.
 */
package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation

@RegisterPlugin("chat_session_customSessionListLoader")
class ConversationListLoader : ConversationLoader {

    /**
     * Stays true until the first loadConversationsByType call on this instance.
     */
    private var isFirstLoad = true

    override fun loadConversationsByTag(tag: Long, callback: Callback<List<Conversation>>?) {
        // The caller's callback is passed unwrapped, so ConversationPreLoader callbacks get no
        // events from tag loads.
        ConversationFetcher.loadByTag(tag, callback, false)
    }

    override fun loadConversationsByType(type: Int, callback: Callback<List<Conversation>>?) {
        // The flag is cleared only after loadByType returns, so an exception thrown there leaves
        // the next call treated as the first as well.
        ConversationFetcher.loadByType(ConversationCallback(callback), !isFirstLoad)
        isFirstLoad = false
    }

    /**
     * Forwards every event first to the caller's callback, which may be null, and then to the
     * ConversationPreLoader callbacks.
     */
    class ConversationCallback(callback: Callback<List<Conversation>>?) : Callback<List<Conversation>?> {
        private var delegate: Callback<List<Conversation>>? = null

        init {
            this.delegate = callback
        }

        override fun onSuccess(result: List<Conversation>?) {
            notifySuccess(result)
        }

        override fun onProgress(data: List<Conversation>?, progress: Int) {
            notifyProgress(data, progress)
        }

        override fun onException(code: String?, reason: String?) {
            delegate?.onException(code, reason)
            // Callbacks are fetched again on every event, and null entries in the result are
            // skipped.
            var cbs = ConversationPreLoader.getCallbacks()
            for (cb in cbs) {
                cb?.onException(code, reason)
            }
        }

        fun notifyProgress(data: List<Conversation>?, progress: Int) {
            delegate?.onProgress(data, progress)
            var cbs = ConversationPreLoader.getCallbacks()
            for (cb in cbs) {
                cb?.onProgress(data, progress)
            }
        }

        fun notifySuccess(result: List<Conversation>?) {
            delegate?.onSuccess(result)
            var cbs = ConversationPreLoader.getCallbacks()
            for (cb in cbs) {
                cb?.onSuccess(result)
            }
        }
    }
}
