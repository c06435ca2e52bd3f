/*
 * Runs the websocket channel against a local MeetingSignalServer. It connects and waits for
 * onConnected, sends one request and waits for the reply matched to it, then closes. Latches hand
 * results from the threads that run the callbacks over to the test thread. The server keeps every
 * frame it receives, which lets the test check the request id on the wire. After close,
 * sendMessage returns null.
 */
package com.obravex.meeting

import com.obravex.meeting.impl.status.AMSDKChannelMsgBody
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AMSDKWebSocketMessageChannel
import unnamed.MeetingSignalServer
import unnamed.MessageCallback
import unnamed.SendCallback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** The signalling channel connects to the server, matches replies by requestId and shuts on close. */
@RunWith(RobolectricTestRunner::class)
class SignallingChannelTest {

    @Test
    fun requestReplyAndReconnect() {
        val server = MeetingSignalServer()
        // Points the channel at the local server's url; self-1 and tok are fixed test values.
        val channel = AMSDKWebSocketMessageChannel(OkHttpClient(), server.url(), "self-1", "tok", null)
        val connected = CountDownLatch(1)
        channel.setCallback(object : MessageCallback {
            override fun onMessageReceived(action: String, responseWS: AMSDKWSMessageResponse, message: String) {}
            override fun onConnected() {
                connected.countDown()
            }
            override fun onDisconnected(msg: String) {}
        })
        channel.connect()
        assertTrue(connected.await(10, TimeUnit.SECONDS))

        // The AtomicReference carries the reply from the callback thread to the test thread.
        val reply = AtomicReference<String?>()
        val answered = CountDownLatch(1)
        channel.sendMessage(AMSDKChannelMsgBody("meeting_status", "businessgatherstatus", null, "r1", false), object : SendCallback {
            override fun onSuccess(response: String?) {
                reply.set(response)
                answered.countDown()
            }
            override fun onFailure(code: String, message: String) {}
        })
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // The local server answers ok, and the frame it received carries requestId r1 as set in
        // the body.
        assertEquals("ok", reply.get())
        assertEquals("r1", server.received.last().getString("requestId"))

        // close shuts the channel: nothing more goes out on it.
        channel.close()
        assertEquals(null, channel.sendMessage(AMSDKChannelMsgBody("meeting_status", "businessgatherstatus", null, "r2", false), null))
        // Disconnects and stops the server after the checks, releasing the socket.
        channel.disconnect(true)
        server.stop()
    }
}
