// Replacement for the server's live-stream detail calls (/gov/live/detail, /gov/live/refreshPullStreams): the live
// stream of a meeting MeetingApiServer holds, found by its code or uuid, with one pull address per quality.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.live.model.MeetingLiveInfo

object MeetingLiveServer {

    /** The qualities a live stream is pulled in: name shown and code. */
    private val qualities = listOf("HD" to "hd", "SD" to "sd")

    private fun meeting(params: Map<String, String>): MeetingApiServer.Meeting {
        val id = params["bizId"]
        if (id.isNullOrEmpty()) throw LocalHttpClient.ServerError("400", "bizId is required")
        return MeetingApiServer.meetings.values.firstOrNull { it.code == id || it.uuid == id }
            ?: throw LocalHttpClient.ServerError("404", "no such live")
    }

    private fun pullStreams(meeting: MeetingApiServer.Meeting) = MeetingLiveInfo.PullStreams().apply {
        pullInfos = qualities.map { (name, code) ->
            MeetingLiveInfo.PullInfo().also { it.name = name; it.code = code; it.url = "/live/live-${meeting.uuid}/$code.flv" }
        }.toMutableList()
    }

    fun install() {
        LocalHttpClient.route("/gov/live/detail") { params ->
            val meeting = meeting(params)
            JSON.toJSONString(MeetingLiveInfo().apply {
                liveUuid = "live-${meeting.uuid}"
                title = meeting.name
                status = if (meeting.finished) 2 else 1
                pullStreams = pullStreams(meeting)
            })
        }
        LocalHttpClient.route("/gov/live/refreshPullStreams") { params -> JSON.toJSONString(pullStreams(meeting(params))) }
    }
}
