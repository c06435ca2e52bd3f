/*
 * Channel handler that reacts to the transport connecting by requesting the member list for its
 * appointment and then calling syncBizStatus. The request is a meeting_status/memberlist body with
 * eventId 10001.
 */
package unnamed

import com.obravex.meeting.impl.status.AMSDKChannelMsgBody

class MemberMsgChannel(msgChannel: MsgChannel, appointmentId: Long, listener: ChannelListener?) :
    MeetingWsMessageBase(msgChannel, appointmentId, listener) {

    override fun getTag() = "AMSDKInternalWSMessage"

    private fun updateMemberList() {
        MeetingLogger2.info(getTag()) {
            "start send status event"
        }
        MeetingTracker.beginProgress("meeting.memberList")
        val messageResult = JsonDsl.buildJson {
            put("eventId", 10001)
            put("appointmentId", appointmentId)
        }
        // No SendCallback is passed, so send success or failure is not observed here.
        this.msgChannel.sendMessage(AMSDKChannelMsgBody("meeting_status", "memberlist", messageResult), null)
    }

    override fun onConnected() {
        MeetingLogger2.info(getTag()) { "transport on connected--" }
        updateMemberList()
        syncBizStatus()
        listener?.onStop()
    }
}
