// Replacement for the app server's topic-emotion and face-to-face group paths on the message bus (in memory): emotions
// per message (who put each on, with a version raised by every reply or recall); face-to-face groups by their code,
// made and joined as group conversations in the signed-in user's engine.
package unnamed

import com.alibaba.android.ark.AIMUserId
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.laiwang.messagebus.MessageBusServer

object GroupBusServer {
    private class Emotions(var version: Long = 0, val byName: MutableMap<String, MutableSet<String>> = LinkedHashMap())
    private class F2FGroup(val cid: String, val title: String, val members: MutableList<AIMUserId> = ArrayList())

    private val emotions = HashMap<String, Emotions>()
    private val groups = HashMap<String, F2FGroup>()

    @JvmStatic
    fun install() {
        on("emotionReply") { body -> emotion(body) { users, me -> users.add(me) } }
        on("emotionRecall") { body -> emotion(body) { users, me -> users.remove(me) } }
        on("createF2FGroup") { body ->
            val me = AccountHolder.currentUid()
            val code = body.getString("code")
            val conversation = ArkServiceLocator.getInstance().getGroupService()!!.CreateGroupConversation("Face-to-face $code", listOf(me))
            answer(F2FGroup(conversation.cid, conversation.title, mutableListOf(me)).also { groups[code] = it })
        }
        on("joinF2FGroup") { body ->
            val group = groups[body.getString("code")] ?: return@on notFound()
            val me = AccountHolder.currentUid()
            if (me !in group.members) group.members.add(me)
            ArkServiceLocator.getInstance().getGroupService()!!.PutGroupConversation(group.cid, group.title, group.members)
            answer(group)
        }
        on("syncF2FMembers") { body -> groups[body.getString("code")]?.let { answer(it) } ?: notFound() }
    }

    @JvmStatic
    fun clear() {
        emotions.clear(); groups.clear()
    }

    private fun on(method: String, handler: (JSONObject) -> Any) {
        MessageBusServer.getInstance().setHandler("/r/MessageBus/$method") { bytes ->
            val body = JSON.parseObject(String(bytes)) ?: JSONObject()
            synchronized(this) { JSON.toJSONString(handler(body)).toByteArray() }
        }
    }

    /** The user's emotion [body].emotion on message [body].mid of [body].cid changed: answers the message's new version. */
    private fun emotion(body: JSONObject, change: (MutableSet<String>, String) -> Unit): Any {
        val kept = emotions.getOrPut("${body.getString("cid")}#${body.getString("mid")}") { Emotions() }
        change(kept.byName.getOrPut(body.getString("emotion")) { LinkedHashSet() }, AccountHolder.currentUid().uid)
        kept.version++
        return mapOf("version" to kept.version, "emotions" to kept.byName.filterValues { it.isNotEmpty() })
    }

    private fun answer(group: F2FGroup) = mapOf("cid" to group.cid, "members" to group.members.map { it.uid })

    private fun notFound(): Nothing = throw MessageBusServer.CallError("404", "no face-to-face group with this code")
}
