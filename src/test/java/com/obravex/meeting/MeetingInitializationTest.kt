package com.obravex.meeting

import android.Manifest
import com.obravex.mediasdk.connection.AMRTCMediaConnectionMode
import com.obravex.meeting.impl.initialize.AMSDKMeetingInitializer
import com.obravex.meeting.impl.utils.AMSDKJoinType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CommonConfigProvider
import unnamed.ConferenceJoinConfig
import unnamed.EglBaseHolder
import unnamed.InternalWebSocketInitializer
import unnamed.MeetingInitConfig
import unnamed.MeetingManagerHolder
import unnamed.MeetingSignalServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The meeting is prepared over the business WebSocket: token registered, configs and meeting info read. */
@RunWith(RobolectricTestRunner::class)
class MeetingInitializationTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server; tearDown stops
     * it.
     */
    private val server = MeetingSignalServer()

    @After
    fun tearDown() {
        MeetingManagerHolder.clientConfig = null
        server.stop()
    }

    /**
     * Either callback counts the single-count latch down, so await returns after the first
     * outcome, whether success or error.
     */
    private class Outcome : AMSDKMeetingInitializer.InitCallback {
        val done = CountDownLatch(1)
        var result: AMSDKMeetingInitializer.InitialResult? = null
        var error: String? = null
        override fun onConfigReady(config: CommonConfigProvider, result: AMSDKMeetingInitializer.InitialResult) {
            this.result = result
            done.countDown()
        }

        override fun onInitError(initErrCode: String, initErrMessage: String) {
            error = initErrCode
            done.countDown()
        }
    }

    /**
     * Runs whenever a test instance is built, so each test creates its own meeting and code.
     */
    private val code = unnamed.MeetingApiServer.create("Weekly", "video", null).code

    private fun initConfig(): MeetingInitConfig {
        // meetingUuid carries the created code, which the result's room id is checked against.
        val join = ConferenceJoinConfig(
            context = RuntimeEnvironment.getApplication(), meetingUuid = code, clientName = "me", elgBase = EglBaseHolder(),
            audio = true, video = true, camera = true, host = false, recording = null, roomType = 0, password = null,
            joinType = AMSDKJoinType.JOIN, originalConfigs = mapOf("useHttps" to false),
            connectionMode = AMRTCMediaConnectionMode.SFU, webrtcMode = true, fecEnabled = false, speaker = true,
            clientType = "android", maxParticipants = null, allowGuest = false, waitingRoom = false,
            videoQualityLevel = null, priorityLevel = null, muteOnEntry = false, hardwareDecode = false,
            hardwareEncode = false, extraMetadata = null, pinned = false, reconnectCount = null, useTurn = null,
            qualityReporting = false, audioProcessing = false, statisticsEnabled = false, logLevel = null)
        val domain = server.url().removePrefix("ws://").substringBefore("/")
        // "self-1" reappears as the result's selfUuid.
        return MeetingInitConfig(join, "tok", domain, "self-1", "user-1")
    }

    @Test
    fun registersReadsConfigsAndMeetingInfo() {
        // The initializer is given an OkHttpClient through this shared holder; tearDown clears it.
        MeetingManagerHolder.clientConfig = OkHttpClient()
        val denied = Outcome()
        InternalWebSocketInitializer("ws").startDetect(initConfig(), denied)
        // This is checked without waiting, so the permission failure is reported before
        // startDetect returns.
        assertEquals("1122", denied.error)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val outcome = Outcome()
        // A fresh initializer is used for the run with the permission granted.
        val initializer = InternalWebSocketInitializer("ws")
        initializer.startDetect(initConfig(), outcome)
        // The 15-second bound turns a stalled start into a failed assert instead of a hang.
        assertTrue(outcome.done.await(15, TimeUnit.SECONDS))

        val result = outcome.result
        // If there is no result, the failure message shows the error code.
        assertNotNull("init failed: ${outcome.error}", result)
        assertEquals("room-$code", result!!.meetingConfigs.roomId)
        assertEquals("self-1", result.meetingConfigs.selfUuid)
        assertEquals("127.0.0.1", result.extraParams!!["mediaServer"])
        assertNotNull(result.mediaOptions)
        assertTrue(server.received.any { it.getString("messageType") == "register_getconfig" })
        initializer.release()
    }
}
