// Replacement for the server's meeting service (/gov/meeting/...): meetings kept in memory by code,
// with their members, accept states and config switches.
package unnamed

import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.MeetingConfigMap
import com.alibaba.taurus.avmeeting.api.model.MemberListResp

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
        }
    }

    private fun answer(meeting: Meeting): String = JSON.toJSONString(CreateMeetingResp().apply {
        meetingCode = meeting.code
        meetingUuid = meeting.uuid
        meetingName = meeting.name
        meetingType = meeting.type
        status = if (meeting.finished) "finished" else "ongoing"
    })

    /** Creates a meeting (code from the count so far) with its invited members calling. */
    fun create(name: String, type: String?, members: String?): Meeting {
        val code = (100000 + meetings.size + 1).toString()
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
        LocalHttpClient.route("/gov/meeting/meetingInfoForJoin") { params -> answer(find(params)) }
        LocalHttpClient.route("/gov/meeting/inviteMeeting") { params ->
            val meeting = find(params)
            addMembers(meeting, params["members"], "calling")
            answer(meeting)
        }
        LocalHttpClient.route("/gov/meeting/memberListV2") { params ->
            JSON.toJSONString(MemberListResp().apply { members = find(params).members.toMutableList() })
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
