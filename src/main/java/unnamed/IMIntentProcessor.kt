package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils

import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.IntentRewriter
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

import java.io.Serializable

/**
 * Routes IM-related launch intents. There are two entry forms. The first is an extra "to_page"
 * equal to "to_App", with a scheme opened after a delay. The second is a data URI whose query
 * parameters select the conversation list or a single chat. The callback's first flag is true when
 * a navigation was scheduled and false when nothing matched or a required value was empty.
 * Navigation runs later on ThreadPool or in the conversation lookup callback, so the callback is
 * always invoked before that navigation happens.
 */
class IMIntentProcessor : IntentProcessor {

    override val tag: String
        get() = "IMIntentProcessor"

    override val hookPoint: String
        get() = "onCreate"

    override fun shouldHandle(context: Context, intent: Intent): Boolean = true


    override fun process(context: Context, intent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        // The extra form is checked first and always returns, so an intent carrying both forms
        // never reaches the URI branch.
        if ("to_App" == intent.getStringExtra("to_page")) {
            val schema = intent.getStringExtra("actionSchema")
            if (!TextUtils.isEmpty(schema)) {
                // The scheme opens 1000 ms later, and the callback below reports true right away.
                // A missing UriRouter makes the delayed open silently do nothing.
                ThreadPool.g().postDelayed({
                    val uriRouter = ServiceLocator2.getService(UriRouter::class.java)
                    if (uriRouter != null) {
                        uriRouter.open(context, Uri.parse(schema))
                    }
                }, 1000)
                callback.invoke(true, false, intent)
            } else {
                Logger3.error("taurusHome", tag, "actionSchema is empty")
                callback.invoke(false, false, intent)
            }
            return
        }
        // Example: ?to_page=to_chat&from_page=from_notification&conversation_id=abc selects the
        // conversation tab, then posts a jump to conversation abc and reports true.
        val data = intent.data
        if (data != null) {
            val toPage = data.getQueryParameter("to_page")
            if (toPage != null) {
                if (toPage == TO_SESSION) {
                    val selectIntent = Intent(ACTION_NAVIGATOR_SELECT).putExtra(NAVIGATOR_INDEX, "conversationList")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(selectIntent)
                    callback.invoke(true, false, intent)
                    return
                } else if (toPage == TO_CHAT) {
                    val selectIntent = Intent(ACTION_NAVIGATOR_SELECT).putExtra(NAVIGATOR_INDEX, "conversationList")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(selectIntent)
                    val fromPage = data.getQueryParameter("from_page")
                    if (fromPage != null) {
                        val cid = data.getQueryParameter("conversation_id")
                        // An empty or absent conversation_id stops both from_page branches.
                        if (TextUtils.isEmpty(cid)) {
                            Logger3.error("taurusHome", "IMIntentProcessor", "cid is empty")
                            callback.invoke(false, false, intent)
                            return
                        }
                        if (fromPage == FROM_NOTIFICATION) {
                            // The context must be an Activity here, or the cast fails inside the
                            // posted task.
                            ThreadPool.g().post { IMInterface.getInterfaceImpl().navToConversationPage(context as Activity, cid, intent.extras, false) }
                            callback.invoke(true, false, intent)
                            return
                        }
                        if (fromPage == FROM_NAV_TO_HOME_PAGE) {
                            // Extras are captured now, with an empty Bundle when absent, so the
                            // rewrite step always has something to copy.
                            val extras = intent.extras ?: Bundle()
                            (IMEngine.getIMService(ConversationService::class.java) as ConversationService)
                                    .getConversation(object : Callback<Conversation> {
                                        override fun onSuccess(conversation: Conversation?) {
                                            ThreadPool.g().post {
                                                val navigator = Doraemon.getArtifact("NAVIGATOR") as Navigator
                                                navigator.from(context).to("https://qr.dingtalk.com/page/conversation", context.getPackageName(),
                                                        object : IntentRewriter {
                                                            // This intent parameter is the navigator's outgoing
                                                            // intent, not the one being processed. Assigning
                                                            // flags replaces any flags already set with
                                                            // CLEAR_TOP alone.
                                                            override fun onIntentRewrite(intent: Intent): Intent {
                                                                intent.putExtra("conversation", conversation as Serializable?)
                                                                intent.putExtra("conversation_id", cid)
                                                                intent.putExtras(extras)
                                                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                                return intent
                                                            }
                                                        })
                                            }
                                        }

                                        // A failed lookup is only logged; the caller has already
                                        // been told true.
                                        override fun onException(s: String, s1: String) {
                                            Logger3.error("taurusHome", "IMIntentProcessor", "getConversation failed, code: $s, reason: $s1")
                                        }

                                        override fun onProgress(conversation: Conversation?, i: Int) {

                                        }

                                    }, cid, true)
                            callback.invoke(true, false, intent)
                            return
                        }
                    }
                }
            }
        }
        // Reached for no data URI, no to_page, an unrecognised to_page or from_page, or a to_chat
        // URI without from_page.
        callback.invoke(false, false, intent)
    }


    companion object {
        private val TO_SESSION = "to_session"
        private val TO_CHAT = "to_chat"
        private val FROM_NOTIFICATION = "from_notification"
        private val FROM_NAV_TO_HOME_PAGE = "from_nav_to_home_page"
        private val NAVIGATOR_INDEX = "NAVIGATOR_INDEX"
        private val ACTION_NAVIGATOR_SELECT = "ACTION_NAVIGATOR_SELECT"
    }

}
