/*
 * Receives status events for single members and full client-list updates, each list update paired
 * with an AMSDKClientListEvent.
 */
package unnamed

import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent

interface MemberListener {
    fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent)
    fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent)
}
