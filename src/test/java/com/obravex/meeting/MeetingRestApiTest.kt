/*
 * Calls the REST entry points on MeetingApiManager and checks both the in-memory MeetingApiServer
 * state and what the callback receives. Answer stores the one success or error it is given. The
 * test reads those answers straight after each call, so they must arrive before the call returns.
 * tearDown empties the server's meeting map so that meetings created here do not leak into other
 * tests.
 */
package com.obravex.meeting

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CallbackError
import unnamed.EmptyMeetingInfoCall
import unnamed.MeetingApiManager
import unnamed.MeetingApiServer
import unnamed.NetworkCallback

/** The meeting REST calls through the app's HttpService to the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MeetingRestApiTest {

    /**
     * Keeps the last success payload or error; both stay null if neither handler is called.
     */
    private class Answer : NetworkCallback<CreateMeetingResp?>() {
        var resp: CreateMeetingResp? = null
        var error: CallbackError? = null
        override fun handleSuccess(t: CreateMeetingResp?) {
            resp = t
        }

        override fun handleError(error: CallbackError) {
            this.error = error
        }
    }

    @After
    fun tearDown() {
        MeetingApiServer.meetings.clear()
    }

    @Test
    fun createsMeetingAndRefusesInfoWithoutCode() {
        val created = Answer()
        MeetingApiManager.govCreateMeeting(CreateMeetingSetting().apply { meetingName = "N"; members = "u1" }, created)
        // The meeting is looked up by the code the callback returned, which ties the response to
        // the server's state.
        val meeting = MeetingApiServer.meetings[created.resp!!.meetingCode]!!
        assertEquals("N", meeting.name)
        assertEquals(listOf("u1"), meeting.members.map { it.userId })

        val info = Answer()
        MeetingApiManager.getMeetingInfo(meeting.code, info)
        assertEquals(meeting.uuid, info.resp!!.meetingUuid)

        val none = Answer()
        // An empty code returns the shared EmptyMeetingInfoCall object and reports error code -1
        // to the callback.
        assertSame(EmptyMeetingInfoCall, MeetingApiManager.getMeetingInfo("", none))
        assertEquals("-1", none.error!!.errorCode)
    }
}
