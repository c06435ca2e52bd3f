package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation

/** The "sent" tab: the conversations the user last sent to, newest first, at most getMaxCount(). */
class SentConversationIds : ConversationIdListController(ids)  {
    companion object {
        @JvmStatic
        val ids = ArrayList<String>()

        @JvmStatic
        fun getMaxCount(): Int = 50

        /** Records a send to [cid]; it moves to the front and the oldest beyond the maximum drop out. */
        @JvmStatic
        fun onSent(cid: String) {
            ids.remove(cid)
            ids.add(0, cid)
            while (ids.size > getMaxCount()) ids.removeAt(ids.size - 1)
        }
    }
}

/** Loads the conversations of an id list through the IM engine, keeping the list's order. */
open class ConversationIdListController(private val ids: List<String>) : ConversationListController {
    private var loading = false

    override fun hasMore(): Boolean = false

    override fun isLoading(): Boolean = loading

    override fun loadConversations(callback: Callback<List<Conversation>>?) {
        val service = com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService::class.java)
        val wanted = ids.toList()
        val found = arrayOfNulls<Conversation>(wanted.size)
        if (service == null || wanted.isEmpty()) {
            callback?.onSuccess(emptyList())
            return
        }
        loading = true
        var left = wanted.size
        wanted.forEachIndexed { i, cid ->
            service.getConversation(object : Callback<Conversation> {
                override fun onSuccess(result: Conversation?) = done { found[i] = result }
                override fun onException(code: String?, reason: String?) = done {}
                override fun onProgress(data: Conversation?, progress: Int) {}
                private fun done(action: () -> Unit) {
                    action()
                    if (--left == 0) {
                        loading = false
                        callback?.onSuccess(found.filterNotNull())
                    }
                }
            }, cid, false)
        }
    }

    override fun compareConversations(sortType: Int, c1: Conversation, c2: Conversation): Boolean =
        ids.indexOf(c1.conversationId()) < ids.indexOf(c2.conversationId())
}
