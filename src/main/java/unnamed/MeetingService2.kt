/*
 * Declares the meeting-service operations: token retrieval and validation, starting and ending
 * calls, chat, room join, leave and info, status fetch, and member mute control. Results come back
 * through an optional MeetingCallback or a typed ApiCallback2. Only validateToken has a default
 * body.
 */
package unnamed

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.member.AMSDKCallType

interface MeetingService2 {
    /**
     * Returns a token directly and also takes a callback, so callers may get a result both ways.
     */
    fun getToken(userId: String?, enabled: Boolean, callback: MeetingCallback?): String?
    fun setTimeout(timeoutMs: Long)
    fun startCall(
        target: CallTarget,
        env: AMSDKCallType,
        callback: MeetingCallback?
    )

    fun endCall(target: CallTarget, callback: MeetingCallback?)
    fun sendChatMessage(
        senderId: String,
        message: AMSDKChatMessage,
        callback: MeetingCallback?
    )

    fun joinRoom(roomId: String, callback: MeetingCallback?)
    fun fetchRoomInfo(roomId: String, callback: ApiCallback2<Map<String, String>>?)
    fun requestToken(
        userId: String,
        deviceId: String,
        params: Map<String, String?>?,
        callback: ApiCallback2<String>
    )

    /**
     * The default body does nothing, so unless it is overridden neither successAction nor
     * failAction is ever called.
     */
    fun validateToken(
        token: String,
        successAction: (String?) -> Unit,
        failAction: (String?, String?) -> Unit
    ) {
    }

    fun fetchStatus(
        params: Map<String, String?>?,
        callback: ApiCallback2<String?>
    )

    fun leaveRoom(roomId: String, callback: MeetingCallback?)
    /**
     * Takes a nullable userId and an enabled flag, the same shape as unmuteMember.
     */
    fun muteMember(userId: String?, enabled: Boolean, callback: MeetingCallback?)
    fun unmuteMember(userId: String?, enabled: Boolean, callback: MeetingCallback?)
}
