package unnamed

import android.content.Context

/** The settings of the meeting being joined: the join options and what the server's meeting info said. */
class MeetingConfigs(val joinConfig: ConferenceJoinConfig) {
    var isMaster = false
    var roomId: String? = null
    var appointmentId: String? = null
    var selfUuid: String? = null
    var masterUserId: String? = null
    var masterMemberUuid: String? = null
    var liveAppointment = false

    val context: Context
        get() = joinConfig.context

    fun appContext(): Context = context.applicationContext

    override fun toString(): String =
        "MeetingConfigs(roomId=$roomId, appointmentId=$appointmentId, selfUuid=$selfUuid, isMaster=$isMaster)"
}
