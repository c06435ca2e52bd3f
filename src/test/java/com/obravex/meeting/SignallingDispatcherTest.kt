/*
 * Feeds raw websocket JSON into MemberMsgChannel and records what its ChannelListener receives.
 * The channel is built with a null client and url, and connect is never called. receive parses
 * each text into AMSDKWSMessageResponse and passes it to the handler as if it had arrived over the
 * websocket. The first status sync reports the member list under event 0 plus a new-member state
 * change. The same sync a second time reports event 7. A body with event 200 and a text field
 * gives a chat message.
 */
package com.obravex.meeting

import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.impl.status.AMSDKMuteRequest
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AMSDKWebSocketMessageChannel
import unnamed.ChannelListener
import unnamed.DeviceMessage
import unnamed.MemberMsg
import unnamed.MemberMsgChannel

/** Channel messages become member-list, device-state and chat callbacks. */
@RunWith(RobolectricTestRunner::class)
class SignallingDispatcherTest {

    @Test
    fun statusSyncThenCheckThenChat() {
        val lists = ArrayList<Pair<Int, List<String>>>()
        val states = ArrayList<Pair<Int, Boolean>>()
        val chats = ArrayList<String?>()
        val listener = object : ChannelListener {
            override fun onStart() {}
            override fun onMemberListUpdated(eventId: Int, member: List<MemberMsg>) {
                lists.add(eventId to member.map { it.uuid })
            }
            override fun onChatMessage(message: AMSDKChatMessage) {
                chats.add(message.text)
            }
            override fun onMuteRequest(muteRequest: AMSDKMuteRequest) {}
            override fun onStateChanged(message: DeviceMessage, isNewMember: Boolean) {
                states.add(message.type to isNewMember)
            }
            override fun onError(msg: String) {}
            override fun onErrorDetail(errorCode: String, errorMsg: String?) {}
            override fun onStop() {}
        }
        val channel = AMSDKWebSocketMessageChannel(null, null, "self-1", "tok", null)
        val handler = MemberMsgChannel(channel, 42, listener)
        fun receive(text: String) =
            handler.onMessageReceived("", JSON.parseObject(text, AMSDKWSMessageResponse::class.java), "websocket")

        // Three levels of JSON. The outer data field is a string holding the message; inside it,
        // each entry of body's memberList is again a JSON string, here uuid u1 with member type 1
        // and online 1.
        val sync = "{\"topic\":\"x\",\"data\":\"{\\\"topic\\\":\\\"s\\\",\\\"body\\\":{\\\"eventId\\\":22,\\\"memberList\\\":" +
            "[\\\"{\\\\\\\"memberUUID\\\\\\\":\\\\\\\"u1\\\\\\\",\\\\\\\"memberType\\\\\\\":1,\\\\\\\"callState\\\\\\\":{\\\\\\\"online\\\\\\\":1}}\\\"]}}\"}"
        receive(sync)
        assertEquals(0 to listOf("u1"), lists.first())
        // Exactly one state change, and it flags u1 as a new member.
        assertEquals(listOf(0 to true), states)
        // The identical sync a second time yields event 7 instead of 0, showing that the handler
        // remembers the first one.
        receive(sync)
        assertEquals(7 to listOf("u1"), lists.last())

        // Event id 200 with a text field goes to onChatMessage, not to the list callback.
        receive("{\"topic\":\"x\",\"data\":\"{\\\"topic\\\":\\\"s\\\",\\\"body\\\":{\\\"eventId\\\":200,\\\"text\\\":\\\"hi\\\"}}\"}")
        assertEquals(listOf<String?>("hi"), chats)
    }
}
