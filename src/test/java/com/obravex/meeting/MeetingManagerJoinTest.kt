package com.obravex.meeting

import android.os.Looper
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.impl.manager.JoinInProgressResponder
import com.obravex.meeting.impl.manager.MeetingStatusObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.EglBaseHolder
import unnamed.MeetingCallbackAdapter
import unnamed.MeetingClient
import unnamed.MeetingManager
import unnamed.MeetingParams
import unnamed.MuteAllCallback
import kotlin.reflect.KProperty

/** 08.1 and 08.8: the manager loaded by name joins, reports its status, and acts on the publisher. */
@RunWith(RobolectricTestRunner::class)
class MeetingManagerJoinTest {

    private class Recorder : MeetingCallbackAdapter() {
        val statuses = ArrayList<AMSDKMeetingStatus>()
        val errors = ArrayList<Pair<AMSDKErrorCode, String?>>()
        var joined = 0
        override fun onStatusChanged(status: AMSDKMeetingStatus) {
            statuses.add(status)
        }
        override fun onMeetingJoined() {
            joined++
        }
        override fun onFinished(code: AMSDKFinishCode, message: String?) {}
        override fun onError(code: AMSDKErrorCode, errorMsg: String?) {
            errors.add(code to errorMsg)
        }
        override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) {}
        override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) {}
    }

    @Test
    fun joinsReportsStatusAndMutesThePublisher() {
        val manager = MeetingManager.create()
        assertTrue(manager is AMSDKMeetingManagerImpl)
        val params = MeetingParams.Builder(RuntimeEnvironment.getApplication(), "123")
            .setEglBase(EglBaseHolder()).setMemberUuid("self-1").setUserId("user-1").build()
        val recorder = Recorder()
        manager.joinMeeting(params, recorder)
        assertEquals(listOf(AMSDKMeetingStatus.STATUS_JOINING, AMSDKMeetingStatus.STATUS_JOINED), recorder.statuses)
        assertEquals(1, recorder.joined)
        assertTrue(manager.onlineClients.any { (it as unnamed.MemberController).getUuidOrEmpty() == "self-1" })

        JoinInProgressResponder(recorder).invoke()
        assertEquals(AMSDKErrorCode.INVALID_INVOCATION to "joining meeting, please wait", recorder.errors.single())

        val observer = MeetingStatusObserver(null, AMSDKMeetingStatus.STATUS_JOINED, manager as AMSDKMeetingManagerImpl)
        val property = object : Any() { var s: AMSDKMeetingStatus = AMSDKMeetingStatus.STATUS_JOINED }
        observer.setValue(property, property::s as KProperty<*>, AMSDKMeetingStatus.STATUS_REJOINING)
        assertEquals(AMSDKMeetingStatus.STATUS_REJOINING, recorder.statuses.last())

        // 08.8: muting the publisher goes through the manager to the media connection.
        var succeeded = 0
        manager.publisherClient!!.setStreamMuted(true, object : MuteAllCallback {
            override fun onSuccess() {
                succeeded++
            }
            override fun onFailure(code: String, message: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, succeeded)
        assertTrue(manager.mediaConnection!!.isAudioMuted)
    }
}
