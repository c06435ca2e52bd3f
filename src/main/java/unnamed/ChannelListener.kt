/*
 * Callbacks through which a message channel reports start and stop, member list updates, chat
 * messages, mute requests, member state changes and errors.
 */
package unnamed

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.impl.status.AMSDKMuteRequest

interface ChannelListener {

    fun onStart()

    fun onMemberListUpdated(eventId: Int, member: List<MemberMsg>)

    fun onChatMessage(message: AMSDKChatMessage)

    fun onMuteRequest(muteRequest: AMSDKMuteRequest)

    fun onStateChanged(message: DeviceMessage, isNewMember: Boolean)
    fun onError(msg: String)
    fun onErrorDetail(errorCode: String, errorMsg: String?)
    fun onStop()
}
