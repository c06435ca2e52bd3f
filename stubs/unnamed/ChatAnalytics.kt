// Stand-in for the chat's analytics host: spm ids and user-track args built locally, clicks logged.
package unnamed

import android.util.Log
import com.alibaba.wukong.im.Conversation

object ChatAnalytics {
    @JvmStatic
    fun getSpmUrl(page: String, control: String): String = "$page.$control"

    @JvmStatic
    fun getUtInfo(conversation: Conversation?): MutableMap<String, String> =
        hashMapOf("cid" to (conversation?.conversationId() ?: ""), "type" to (conversation?.type()?.toString() ?: ""))

    @JvmStatic
    fun trackConversationClick(conversation: Conversation?, event: String) {
        Log.i("ChatAnalytics", "$event ${conversation?.conversationId()}")
    }

    @JvmStatic
    fun trackEvent(conversation: Conversation?, event: String, params: Map<String, String>?) {
        Log.i("ChatAnalytics", "$event ${conversation?.conversationId()} $params")
    }
}
