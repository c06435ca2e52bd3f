/*
 * Tests the MeetingApi service obtained from ServiceLocator2 and the MeetingSessionManager
 * registry it consults. createMeeting succeeds only when the mic is available and no session is
 * active. Each blocked case returns a shared empty call object with an error code and creates no
 * meeting. The second test shows that a session is cached per config, and that leaving resets it
 * and notifies a registered MeetingResetListener. tearDown restores the mic flag, the registry,
 * the server's meetings and the listener registration, because all of them are shared static
 * state.
 */
package com.obravex.meeting

import android.os.Looper
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.EmptyCallInMeeting
import unnamed.EmptyCallMicUnavailable
import unnamed.MeetingApi
import unnamed.MeetingApiServer
import unnamed.MeetingEnvChecker
import unnamed.MeetingSessionManager
import unnamed.MeetingResetListener
import unnamed.R
import unnamed.ServiceLocator2

/** The meeting service the app registers, and the session registry it checks. */
@RunWith(RobolectricTestRunner::class)
class MeetingServiceTest {

    /**
     * Holds what the callback received. onError may receive null, so error can still be null after
     * a failure.
     */
    private class Answer : Callback2<CreateMeetingResp> {
        var resp: CreateMeetingResp? = null
        var error: CallbackError? = null
        override fun onSuccess(data: CreateMeetingResp?) {
            resp = data
        }

        override fun onError(error: CallbackError?) {
            this.error = error
        }
    }

    @After
    fun tearDown() {
        MeetingEnvChecker.instance.micAvailable = true
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
        ServiceLocator2.unregister(MeetingResetListener::class.java)
    }

    @Test
    fun createMeetingChecksThePhoneMicAndRunningMeeting() {
        val api = ServiceLocator2.getService(MeetingApi::class.java)!!
        val answer = Answer()
        api.createMeeting(CreateMeetingSetting().apply { meetingName = ""; members = "u2" }, answer)
        // Success is delivered through the main looper, so the response is set only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        val created = answer.resp!!
        // An empty meeting name is replaced by the app's video meeting string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_meeting), created.meetingName)
        assertEquals(listOf("u2"), MeetingApiServer.meetings[created.meetingCode]!!.members.map { it.userId })

        MeetingEnvChecker.instance.micAvailable = false
        val busy = Answer()
        // With the mic marked unavailable, the call returns at once with code -1, and the error
        // can be read without idling.
        assertSame(EmptyCallMicUnavailable, api.createMeeting(CreateMeetingSetting().apply { meetingName = "x" }, busy))
        assertEquals("-1", busy.error!!.errorCode)

        // The mic is still marked unavailable here, yet the next call fails with -3, not -1. This
        // shows the in-meeting check comes before the mic check.
        MeetingSessionManager.setFlagActive(true)
        val inMeeting = Answer()
        assertSame(EmptyCallInMeeting, api.createMeeting(CreateMeetingSetting().apply { meetingName = "x" }, inMeeting))
        assertEquals("-3", inMeeting.error!!.errorCode)
        // Only the first, successful call created a meeting.
        assertEquals(1, MeetingApiServer.meetings.size)
    }

    @Test
    fun sessionRegistryKeepsOneSessionPerCodeAndResets() {
        val config = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode("123").withMeetingId("m")
            .withMeetingName("n").withMeetingType("voiceCall").build()
        val session = MeetingSessionManager.getOrCreateSession(config)
        // The same config returns the same session object instead of a new one.
        assertSame(session, MeetingSessionManager.getOrCreateSession(config))
        assertEquals("123", session.getMeetingCode())
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.av_already_in_calling), MeetingSessionManager.getAlreadyInMeetingMessage())

        var resets = 0
        ServiceLocator2.register(MeetingResetListener::class.java, object : MeetingResetListener {
            override fun onReset() {
                resets++
            }
        })
        // The session is started before leaving, so there is state for the leave to reset.
        session.start()
        MeetingSessionManager.leaveMeeting()
        assertEquals(false, session.meetingManager.isMeetingJoined)
        assertNull(MeetingSessionManager.getJoinConfig())
        // Leaving calls the registered reset listener exactly once and clears the stored join
        // config.
        assertEquals(1, resets)
    }
}
