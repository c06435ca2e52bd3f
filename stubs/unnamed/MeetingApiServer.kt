// Replacement for the server's meeting service (/gov/meeting/...): meetings kept in memory by code,
// with their members, accept states and config switches; the join info points at the signalling server
// (the "meeting.signal.host" setting, else a MeetingSignalServer started on this machine); an invited member
// signed in on this device gets the invitation as an IM system message ("inviteMeeting").
package unnamed

import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo
import com.alibaba.fastjson.JSON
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

    class Meeting(val code: String, val uuid: String, val name: String, val type: String?) {
        val members = mutableListOf<MemberListResp.Member>()
        val config = MeetingConfigMap()
        var finished = false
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
        meetings[params["meetingCode"]] ?: throw LocalHttpClient.ServerError("404", "no such meeting")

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
        SyncService.getInstance().startDownSync(SyncType.SYNC, SyncPushModel().apply {
            packageModel = PackageModel()
            body = SyncPushModel.BodyModel().apply {
                dataList.add(SysMsgModel().apply { bizChannel = "inviteMeeting"; this.payload = JSON.toJSONString(payload) })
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
    })

    private var created = 0

    /** Creates a meeting (a code not given before) with its invited members calling. */
    fun create(name: String, type: String?, members: String?): Meeting {
        val code = (100000 + ++created).toString()
        return Meeting(code, "uuid-$code", name, type).also {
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
            val config = find(params).config
            val on = params["val"] == "on" || params["val"] == "true"
            when (params["key"]) {
                "allMemberSpeech" -> config.allMemberSpeech = on
                "allNoTalk" -> config.allNoTalk = on
                "newMemberNoVoice" -> config.newMemberNoVoice = on
                "allowInviteOthers" -> config.allowInviteOthers = on
                "allowCallOthers" -> config.allowCallOthers = on
                else -> throw LocalHttpClient.ServerError("400", "unknown config item")
            }
            "{}"
        }
        LocalHttpClient.route("/gov/meeting/finishMeeting") { params ->
            val meeting = meetings.values.firstOrNull { it.uuid == params["meetingUuid"] }
                ?: throw LocalHttpClient.ServerError("404", "no such meeting")
            meeting.finished = true
            "true"
        }
        LocalHttpClient.route("/gov/live/join") { params -> liveCount(params, 1) }
        LocalHttpClient.route("/gov/live/leave") { params -> liveCount(params, -1) }
        for (ack in listOf("departMeeting", "joinSuccess", "refuseMeeting", "removeMember", "updateMemberConfigItem", "uploadLayoutInfo", "sortMember")) {
            LocalHttpClient.route("/gov/meeting/$ack") { "true" }
        }
    }
}
