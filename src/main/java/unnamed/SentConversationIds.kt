package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation

/** The "sent" tab: the conversations the signed-in user last sent to, newest first, at most getMaxCount(). */
class SentConversationIds : ConversationIdListController({ ids })  {
    companion object {
        /** Each account's sent-to conversations, by uid. */
        private val byAccount = HashMap<Long, ArrayList<String>>()

        @JvmStatic
        val ids: List<String>
            @Synchronized get() = byAccount[AccountHolder.getUid()]?.toList().orEmpty()

        @JvmStatic
        fun getMaxCount(): Int = 50

        /** Records a send to [cid] by the signed-in user; it moves to the front and the oldest beyond the maximum drop out. */
        @JvmStatic
        @Synchronized
        fun onSent(cid: String) {
            val ids = byAccount.getOrPut(AccountHolder.getUid()) { ArrayList() }
            ids.remove(cid)
            ids.add(0, cid)
            while (ids.size > getMaxCount()) ids.removeAt(ids.size - 1)
        }

        /** Sign-out: the account's list is dropped. */
        @JvmStatic
        @Synchronized
        fun clear(uid: Long) {
            byAccount.remove(uid)
        }
    }
}

/** Loads the conversations of an id list through the IM engine, keeping the list's order. */
open class ConversationIdListController(private val ids: () -> List<String>) : ConversationListController {
    private var loading = false

    override fun hasMore(): Boolean = false

    override fun isLoading(): Boolean = loading

    override fun loadConversations(callback: Callback<List<Conversation>>?) {
        val service = com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService::class.java)
        val wanted = ids()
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
        ids().let { it.indexOf(c1.conversationId()) < it.indexOf(c2.conversationId()) }
}
