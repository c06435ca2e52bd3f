/*
 * Runs the meeting control wrapper over an OkHttpClient channel connected to a MeetingSignalServer
 * and checks, in order, the JSON frames that server records. The first frame must register the
 * token, and the second must request the member list for appointment 42. A mute of member "u" must
 * then arrive as the newest frame, an askmute command naming that member.
 */
package com.obravex.meeting

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.impl.status.AMSDKMuteRequest
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AMSDKWebSocketMessageChannel
import unnamed.ChannelListener
import unnamed.DeviceMessage
import unnamed.MeetingSignalServer
import unnamed.MeetingWebSocketMessage
import unnamed.MemberMsg
import unnamed.MuteAllCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** On connect the token is registered, then the member list asked; control commands go out as channel messages. */
@RunWith(RobolectricTestRunner::class)
class WebSocketMeetingControlTest {

    @Test
    fun registerThenMemberListThenAskMute() {
        val server = MeetingSignalServer()
        val stopped = CountDownLatch(1)
        val listener = object : ChannelListener {
            override fun onStart() {}
            override fun onMemberListUpdated(eventId: Int, member: List<MemberMsg>) {}
            override fun onChatMessage(message: AMSDKChatMessage) {}
            override fun onMuteRequest(muteRequest: AMSDKMuteRequest) {}
            override fun onStateChanged(message: DeviceMessage, isNewMember: Boolean) {}
            override fun onError(msg: String) {}
            override fun onErrorDetail(errorCode: String, errorMsg: String?) {}
            override fun onStop() {
                stopped.countDown()
            }
        }
        // The same token "tok" goes to both the channel and the wrapper, and the register frame
        // must carry it as body.token.
        val channel = AMSDKWebSocketMessageChannel(OkHttpClient(), server.url(), "self-1", "tok", null)
        val control = MeetingWebSocketMessage(channel, 42, listener, "tok")
        channel.connect()
        // Of all the listener callbacks, only onStop counts this latch down, so the frame checks
        // start only once onStop has fired, within 10 s.
        assertTrue(stopped.await(10, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 10000
        // Poll every 20 ms for up to 10 s until at least two frames are recorded; on timeout the
        // loop just ends and asserts nothing itself.
        while (server.received.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val register = server.received[0]
        assertEquals("wsmessage/register/tok", register.getString("topic") + "/" + register.getString("messageType") + "/" +
            register.getJSONObject("body").getString("token"))
        val memberList = server.received[1]
        assertEquals("meeting_status/memberlist", memberList.getString("topic") + "/" + memberList.getString("messageType"))
        assertEquals(10001, memberList.getJSONObject("body").getIntValue("eventId"))
        assertEquals(42, memberList.getJSONObject("body").getIntValue("appointmentId"))

        val done = CountDownLatch(1)
        control.muteMember("u", true, object : MuteAllCallback {
            override fun onSuccess() {
                done.countDown()
            }
            override fun onFailure(code: String, message: String?) {}
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // This is read only after onSuccess, so the askmute frame is expected to be the newest one
        // the server recorded.
        val askMute = server.received.last()
        assertEquals("meeting_control/askmute", askMute.getString("topic") + "/" + askMute.getString("messageType"))
        assertEquals("u", askMute.getJSONObject("body").getString("memberUuid"))
        channel.disconnect(true)
        server.stop()
    }
}
