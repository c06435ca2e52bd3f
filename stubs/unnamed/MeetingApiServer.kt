// Replacement for the server's meeting service (/gov/meeting/...): meetings kept in memory by code,
// with their creator (the host), members, accept states (calling, online, leave, refuse, notAnswer once the
// call expires), config switches and member configs; the join info points at the signalling server
// (the "meeting.signal.host" setting, else a MeetingSignalServer started on this machine); an invited member
// signed in on this device gets the invitation as an IM system message ("inviteMeeting"), and changes of a
// meeting (options, member configs, removals, order, its end) go out as "updateMeeting" system messages.
package unnamed

import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.MeetingConfigMap
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.wukong.auth.PackageModel
import com.alibaba.wukong.auth.SyncPushModel
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncType

object MeetingApiServer {

    class Meeting(val code: String, val uuid: String, val name: String, val type: String?, val creator: String? = null) {
        val members: MutableList<MemberListResp.Member> = java.util.concurrent.CopyOnWriteArrayList()
        /** Its options; each meeting can go live (MeetingLiveServer serves its stream), off until the host turns it on. */
        val config = MeetingConfigMap().apply { meetingToLive = false }
        var finished = false
        /** Config items the host set for one member (e.g. "memberCamera" -> "off"), by user id. */
        val memberConfigs = HashMap<String, MutableMap<String, String>>()
        /** The layout the sharing member uploaded last. */
        var layout: String? = null
    }

    val meetings = LinkedHashMap<String, Meeting>()

    /** Viewers of each live stream (/gov/live/...), by live uuid. */
    val liveViewers = HashMap<String, Long>()

    private fun liveCount(params: Map<String, String>, delta: Long): String {
        val live = params["liveUuid"]
        if (live.isNullOrEmpty() || params["bizId"].isNullOrEmpty()) throw LocalHttpClient.ServerError("400", "bizId and liveUuid are required")
        val count = maxOf(0L, (liveViewers[live] ?: 0L) + delta)
        liveViewers[live] = count
        return "{\"onlineNum\":$count}"
    }

    private fun find(params: Map<String, String>): Meeting =
        (meetings[params["meetingCode"]] ?: throw LocalHttpClient.ServerError("404", "no such meeting")).also { expireCalls(it) }

    private fun findByUuid(params: Map<String, String>): Meeting =
        meetings.values.firstOrNull { it.uuid == params["meetingUuid"] } ?: throw LocalHttpClient.ServerError("404", "no such meeting")

    private fun member(meeting: Meeting, userId: String?): MemberListResp.Member =
        meeting.members.firstOrNull { it.userId == userId } ?: throw LocalHttpClient.ServerError("404", "no such member")

    /** The signed-in account of this device, who makes the call. */
    private fun caller(): String = AccountHolder.getUid().takeIf { it > 0 }?.toString()
        ?: throw LocalHttpClient.ServerError("401", "not signed in")

    /** Calls not answered before their expiry are marked not answered. */
    private fun expireCalls(meeting: Meeting) {
        val now = System.currentTimeMillis()
        meeting.members.filter { it.acceptStatus == "calling" && it.callExpireTime < now }.forEach { it.acceptStatus = "notAnswer" }
    }

    /** Sets a member's accept state ("online", "leave"); one who comes online uninvited is added. */
    fun setStatus(code: String?, userId: String?, status: String) {
        val meeting = meetings[code] ?: return
        if (userId.isNullOrEmpty()) return
        val member = meeting.members.firstOrNull { it.userId == userId }
            ?: MemberListResp.Member().apply { this.userId = userId; userName = userId }.takeIf { status == "online" }?.also { meeting.members.add(it) }
        member?.acceptStatus = status
    }

    /** A meeting change pushed to this device as an "updateMeeting" system message. */
    private fun update(meeting: Meeting, action: String, value: String?, userId: String? = null) {
        val info = JSONObject().apply { put("configVal", value); put("userId", userId) }
        val payload = JSONObject().apply { put("actionType", action); put("meetingCode", meeting.code); put("updateInfo", info) }
        push("updateMeeting", payload.toJSONString())
    }

    /** A member taken out of the meeting: off the list, hung up on the signalling server, told. */
    fun remove(meeting: Meeting, userId: String) {
        meeting.members.remove(member(meeting, userId))
        signal.hangUpUser(meeting.code, userId)
        update(meeting, "memberRemoved", "on", userId)
    }

    /** Ends the meeting for everyone: each member online leaves, the signalling server drops them, all are told. */
    fun finish(meeting: Meeting) {
        if (meeting.finished) return
        meeting.finished = true
        meeting.members.filter { it.acceptStatus == "online" }.forEach { it.acceptStatus = "leave" }
        signal.endMeeting(meeting.code)
        update(meeting, "meetingEnd", "on")
    }

    private fun addMembers(meeting: Meeting, userIds: String?, status: String) {
        userIds?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { id ->
            val member = meeting.members.firstOrNull { it.userId == id }
                ?: MemberListResp.Member().apply { userId = id; userName = id }.also { meeting.members.add(it) }
            member.acceptStatus = status
            member.callExpireTime = System.currentTimeMillis() + 30_000
            if (status == "calling" && id == AccountHolder.getUid().toString()) invite(meeting)
        }
    }

    /** The invitation pushed to this device's signed-in account through the IM sync channel. */
    private fun invite(meeting: Meeting) {
        val payload = VideoPayload().apply {
            meetingCode = meeting.code
            meetingUuid = meeting.uuid
            meetingName = meeting.name
            meetingType = meeting.type
            inviterName = meeting.members.firstOrNull()?.userName
        }
        push("inviteMeeting", JSON.toJSONString(payload))
    }

    private fun push(channel: String, payload: String) {
        SyncService.getInstance().startDownSync(SyncType.SYNC, SyncPushModel().apply {
            packageModel = PackageModel()
            body = SyncPushModel.BodyModel().apply {
                dataList.add(SysMsgModel().apply { bizChannel = channel; this.payload = payload })
            }
        }, null)
    }

    private val signal by lazy { MeetingSignalServer() }
    private var joins = 0

    /** What a member needs to join: a token, the signalling domain and the member's own uuid. */
    private fun joinInfo(meeting: Meeting): String {
        val answer = JSON.parseObject(answer(meeting), CreateMeetingResp::class.java)
        joins++
        answer.meetingToken = "token-${meeting.code}-$joins"
        answer.meetingDomain = System.getProperty("meeting.signal.host") ?: signal.url().removePrefix("ws://").substringBefore("/")
        answer.memberUuid = "member-$joins"
        return JSON.toJSONString(answer)
    }

    private fun answer(meeting: Meeting): String = JSON.toJSONString(CreateMeetingResp().apply {
        meetingCode = meeting.code
        meetingUuid = meeting.uuid
        meetingName = meeting.name
        meetingType = meeting.type
        status = if (meeting.finished) "finished" else "ongoing"
        host = meeting.creator?.let { id -> CreateMeetingResp.Host().apply { userId = id; userName = id } }
        rateLink = System.getProperty("server.http.host").orEmpty() + "/gov/meeting/rate?meetingUuid=" + meeting.uuid
        configMap = meeting.config
    })

    private var created = 0

    /** Creates a meeting (a code not given before) with its invited members calling; its creator, the signed-in account, hosts it. */
    fun create(name: String, type: String?, members: String?): Meeting {
        val code = (100000 + ++created).toString()
        return Meeting(code, "uuid-$code", name, type, AccountHolder.getUid().takeIf { it > 0 }?.toString()).also {
            meetings[code] = it
            addMembers(it, members, "calling")
        }
    }

    fun install() {
        val createRoute = { params: Map<String, String> ->
            if (params["meetingName"].isNullOrEmpty()) throw LocalHttpClient.ServerError("400", "meetingName is required")
            answer(create(params["meetingName"]!!, params["meetingType"], params["members"]))
        }
        LocalHttpClient.route("/gov/meeting/govCreateMeeting", createRoute)
        LocalHttpClient.route("/gov/meeting/govCreateMeetingV2", createRoute)
        LocalHttpClient.route("/gov/meeting/govJoinMeeting") { params -> answer(find(params)) }
        LocalHttpClient.route("/gov/meeting/meetingInfo") { params -> answer(find(params)) }
        LocalHttpClient.route("/gov/meeting/meetingInfoForJoin") { params -> joinInfo(find(params)) }
        LocalHttpClient.route("/gov/meeting/inviteMeeting") { params ->
            val meeting = find(params)
            addMembers(meeting, params["members"], "calling")
            answer(meeting)
        }
        LocalHttpClient.route("/gov/meeting/memberListV2") { params ->
            JSON.toJSONString(MemberListResp().apply {
                members = find(params).members.toMutableList()
                serverTime = System.currentTimeMillis()
            })
        }
        LocalHttpClient.route("/gov/meeting/meetingConfigList") { params ->
            JSON.toJSONString(MeetingConfigInfo(find(params).config))
        }
        LocalHttpClient.route("/gov/meeting/updateMeetingConfigItem") { params ->
            val meeting = find(params)
            val config = meeting.config
            val on = params["val"] == "on" || params["val"] == "true"
            when (params["key"]) {
                "allMemberSpeech" -> config.allMemberSpeech = on
                "allNoTalk" -> config.allNoTalk = on
                "newMemberNoVoice" -> config.newMemberNoVoice = on
                "allowInviteOthers" -> config.allowInviteOthers = on
                "allowCallOthers" -> config.allowCallOthers = on
                "meetingToLive" -> config.meetingToLive = on
                else -> throw LocalHttpClient.ServerError("400", "unknown config item")
            }
            update(meeting, params["key"]!!, if (on) "on" else "off")
            JSON.toJSONString(meeting.config)
        }
        // The client reads the outcome of finishMeeting and departMeeting as text: the meeting's / the member's new state.
        LocalHttpClient.route("/gov/meeting/finishMeeting") { params ->
            val meeting = findByUuid(params)
            finish(meeting)
            JSON.toJSONString("finished")
        }
        LocalHttpClient.route("/gov/live/join") { params -> liveCount(params, 1) }
        LocalHttpClient.route("/gov/live/leave") { params -> liveCount(params, -1) }
        LocalHttpClient.route("/gov/meeting/joinSuccess") { params ->
            val meeting = find(params)
            setStatus(meeting.code, caller(), "online")
            update(meeting, "joinMeeting", "on", caller())
            answer(meeting)
        }
        LocalHttpClient.route("/gov/meeting/departMeeting") { params ->
            val meeting = findByUuid(params)
            member(meeting, caller()).acceptStatus = "leave"
            update(meeting, "departMeeting", "on", caller())
            JSON.toJSONString("leave")
        }
        LocalHttpClient.route("/gov/meeting/refuseMeeting") { params ->
            val meeting = find(params)
            member(meeting, caller()).acceptStatus = "refuse"
            update(meeting, "callMember", "refuse", caller())
            answer(meeting)
        }
        LocalHttpClient.route("/gov/meeting/removeMember") { params ->
            val meeting = find(params)
            val userIds = params["userId"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
            userIds.forEach { member(meeting, it) }
            userIds.forEach { remove(meeting, it) }
            JSON.toJSONString(MemberListResp().apply { members = meeting.members.toMutableList(); serverTime = System.currentTimeMillis() })
        }
        LocalHttpClient.route("/gov/meeting/updateMemberConfigItem") { params ->
            val meeting = find(params)
            val userId = member(meeting, params["userId"]).userId!!
            val key = params["key"] ?: throw LocalHttpClient.ServerError("400", "key is required")
            meeting.memberConfigs.getOrPut(userId) { HashMap() }[key] = params["val"].orEmpty()
            if (key == "lockMember") meeting.members.forEach { it.lockStatus = if (it.userId == userId && params["val"] == "on") "lock" else null }
            update(meeting, key, params["val"], userId)
            JSON.toJSONString(meeting.memberConfigs[userId])
        }
        LocalHttpClient.route("/gov/meeting/uploadLayoutInfo") { params ->
            val meeting = find(params)
            meeting.layout = params["layout"]
            meeting.layout.orEmpty()
        }
        LocalHttpClient.route("/gov/meeting/sortMember") { params ->
            val meeting = find(params)
            val order = params["userIds"].orEmpty().split(',').map { it.trim() }
            meeting.members.sortBy { order.indexOf(it.userId).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            update(meeting, "sortMember", "on")
            JSON.toJSONString(meeting.members.map { it.userId })
        }
    }
}
