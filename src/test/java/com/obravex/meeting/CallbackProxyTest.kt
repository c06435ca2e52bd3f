/*
 * MeetingCallbackProxy holds MeetingCallbackAdapter listeners and repeats each callback to every
 * listener registered at that moment. Recorder keeps only meeting status changes and leaves the
 * other overrides empty. The test adds two recorders, sends one status, removes the second
 * recorder, and sends another.
 */
package com.obravex.meeting

import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MeetingCallbackAdapter
import unnamed.MeetingCallbackProxy
import unnamed.MeetingClient

/** One meeting callback fanned out to the screens' listeners. */
@RunWith(RobolectricTestRunner::class)
class CallbackProxyTest {

    private class Recorder : MeetingCallbackAdapter() {
        /**
         * Statuses are kept in arrival order, so the asserts also check the sequence.
         */
        val statuses = ArrayList<AMSDKMeetingStatus>()
        override fun onStatusChanged(status: AMSDKMeetingStatus) {
            statuses.add(status)
        }
        override fun onMeetingJoined() {}
        override fun onFinished(code: AMSDKFinishCode, message: String?) {}
        override fun onError(code: AMSDKErrorCode, errorMsg: String?) {}
        /**
         * This overload is per member and is ignored; only the meeting-wide onStatusChanged above
         * is recorded.
         */
        override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) {}
        override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) {}
    }

    @Test
    fun statusesReachEachListenerUntilRemoved() {
        val proxy = MeetingCallbackProxy()
        val first = Recorder()
        val second = Recorder()
        proxy.addListener(first)
        proxy.addListener(second)
        proxy.onStatusChanged(AMSDKMeetingStatus.STATUS_REJOINING)
        // After removal the second recorder gets no more calls, so its list stops at one entry.
        proxy.removeListener(second)
        proxy.onStatusChanged(AMSDKMeetingStatus.STATUS_JOINED)

        assertEquals(listOf(AMSDKMeetingStatus.STATUS_REJOINING, AMSDKMeetingStatus.STATUS_JOINED), first.statuses)
        assertEquals(listOf(AMSDKMeetingStatus.STATUS_REJOINING), second.statuses)
    }
}
