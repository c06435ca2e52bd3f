/*
 * Warms caches at startup and fetches configuration properties of parent conversations. On
 * launches other than the first, preloadConversations reads up to 20 local conversations and loads
 * peer profiles for the single chats among them. In compact mode it also preloads message-center
 * categories, moving that work off the main thread. registerConversationListener finds the first
 * parent conversation in a batch and requests its property string. On a first launch it does this
 * for every add or refresh event; otherwise it lists conversations once.
 * ParentConvPropertyCallback stores the result on the conversation and in ConvPropertyCache. Both
 * entry points branch on LaunchState.firstLaunch, and every asynchronous error is ignored.
 */
package unnamed

import android.os.Looper
import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMGetParentConvPropertyListener
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationListener
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import java.util.Collections
import java.util.HashSet

object ConversationPreLoader {

    /**
     * getCallbacks hands out this live set, so callers share and mutate the same instance.
     * synchronizedSet guards single operations, but iterating it needs a lock on the set itself.
     */
    private val pendingCallbacks: MutableSet<Callback<List<Conversation>>> = Collections.synchronizedSet(HashSet())

    // region Preload

    fun getCallbacks(): MutableSet<Callback<List<Conversation>>> {
        return pendingCallbacks
    }

    @JvmStatic
    fun preloadConversations() {
        // A first launch skips both the conversation preload and the category preload.
        if (isFirstLaunch) {
            ImLogger.logVerbose("ConversationPreLoader", "ignore preloading conversations for first launch!")
            return
        }
        ImLogger.logVerbose("ConversationPreLoader", "preload conversations")

        // A missing service returns here, before the category preload, so that preload is skipped
        // too.
        val convService = IMEngine.getIMService(ConversationService::class.java) ?: return
        //批量获取会话
        convService.getLocalConversations(20, object : Callback<List<Conversation>> {
            override fun onSuccess(conversations: List<Conversation>?) {
                preloadPeerProfiles(conversations)
            }

            override fun onProgress(data: List<Conversation>?, progress: Int) {
            }

            override fun onException(code: String, reason: String) {
            }
        })

        //消息中心预加载分组
        val userSettings = BundlePlatform.getService(UserSettings::class.java)
        // A null settings service counts as not compact.
        if (userSettings?.isCompact == true) {
            ImLogger.logVerbose("ConversationPreLoader", "preload categories")

            // On the main thread the preload is handed to the background executor. On any other
            // thread it runs synchronously in the caller.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                ThreadPool.getInstance().getBackgroundExecutor().execute(CategoryPreloadTask)
            } else {
                ModuleCenter.getInstance().getCategoryModule().preloadCategories(true)
            }
        }

    }

    private object CategoryPreloadTask : Runnable {
        override fun run() {
            ModuleCenter.getInstance().getCategoryModule().preloadCategories(true)
        }
    }

    /**
     * 预加载会话(点对点)的用户信息
     */
    private fun preloadPeerProfiles(conversations: List<Conversation>?) {
        conversations ?: return
        // Keeps only single chats, whose peerId is the other user. For example, 20 conversations
        // containing 3 single chats yield 3 uids.
        val uids = conversations.filter {
            ConversationHelper.isSingleChat(it.conversationId())
        }.map {
            it.peerId
        }
        // The lookup runs on the io scheduler. Emitted results are only counted in a log, and
        // errors go to a consumer that discards them.
        UserProfileLoader.getUsers(uids).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(UserProfilePreloadConsumer, ErrorIgnoringConsumer)
    }

    private fun logPreloadedUsers(users: List<User>) {
        ImLogger.logVerbose("ConversationPreLoader", "preload users profile: " + users.size)
    }

    private object UserProfilePreloadConsumer : io.reactivex.functions.Consumer<Any> {
        @Suppress("UNCHECKED_CAST")
        override fun accept(t: Any) = logPreloadedUsers(t as List<User>)
    }

    // endregion Preload

    @JvmStatic
    fun registerConversationListener() {
        val convService = IMEngine.getIMService(ConversationService::class.java)
        // On a first launch, properties are fetched reactively for every later add or refresh
        // batch. Removals are ignored.
        if (isFirstLaunch) {
            convService.addConversationListener(object : ConversationListener {
                override fun onAdded(conversations: List<Conversation>) {
                    fetchParentConvProperties(conversations)
                }

                override fun onRefreshed(conversations: List<Conversation>) {
                    fetchParentConvProperties(conversations)
                }

                override fun onRemoved(conversations: List<Conversation>) {
                }
            })
        } else {
            // Null or empty results do nothing, and exceptions are dropped.
            convService.listConversations(object : Callback<List<Conversation>> {
                override fun onSuccess(conversations: List<Conversation>?) {
                    if (conversations.isNullOrEmpty()) {
                        return
                    }
                    fetchParentConvProperties(conversations)
                }

                override fun onProgress(data: List<Conversation>?, progress: Int) {
                }

                override fun onException(code: String, reason: String) {
                }
            }, 0, 3)
        }
    }

    /**
     * 返回是否是首次启动
     */
    private val isFirstLaunch: Boolean
        get() = LaunchState.firstLaunch

    /**
     * Keeps the raw property string on the conversation and also parses it into the shared cache.
     * A failure leaves both unchanged.
     */
    class ParentConvPropertyCallback(private val mParentConv: Conversation) : AIMGetParentConvPropertyListener {
        override fun OnSuccess(property: String) {
            mParentConv.setConfigurationProperty(property)
            ConvPropertyCache.update(ConvPropertyParser.parse(property))
        }

        override fun OnFailure(error: AIMError) {}
    }

    private object ErrorIgnoringConsumer : io.reactivex.functions.Consumer<Any> {
        /**
         * Every value reaching this consumer is cast to Throwable and then discarded.
         */
        override fun accept(t: Any) = ignoreError(t as Throwable)
    }

    private fun fetchParentConvProperties(conversations: List<Conversation>?) {
        if (conversations == null) {
            return
        }

        // Only the first parent conversation in list order is used, and any others in the same
        // batch are skipped.
        var mParentConv: Conversation? = null
        for (conv in conversations) {
            if (ConversationTypeUtils.isParentConversation(conv)) {
                mParentConv = conv
                break
            }
        }
        if (mParentConv == null) {
            return
        }

        val aimMultiConv = ArkServiceLocator.getInstance().getMultiConvService()
        // The request uses the parsed conversation id as a string. A null multi-conversation
        // service means no request is made.
        aimMultiConv?.GetParentConvProperty(ConversationTypeUtils.parseConversationId(mParentConv.conversationId()).toString(), ParentConvPropertyCallback(mParentConv))
    }

    private fun ignoreError(t: Throwable) {

    }
}
