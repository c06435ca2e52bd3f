package com.obravex.meeting

import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EglBaseHolder
import unnamed.MeetingEventAdapter
import unnamed.MeetingManager
import unnamed.MeetingParams

/** 08.10: a host-online event records the host on the meeting's host manager. */
@RunWith(RobolectricTestRunner::class)
class HostManagerTest {

    @Test
    fun hostOnlineRecordsTheHost() {
        val manager = MeetingManager.create() as AMSDKMeetingManagerImpl
        manager.joinMeeting(MeetingParams.Builder(RuntimeEnvironment.getApplication(), "123")
            .setEglBase(EglBaseHolder()).setMemberUuid("u1").build(), MeetingEventAdapter())
        assertFalse(manager.hostManager.isHostClient("u1"))
        manager.hostManager.notifyHostOnlineEvent("{\"masterMemberInfo\":\"{\\\"memberUUID\\\":\\\"u1\\\"}\"}")
        assertTrue(manager.hostManager.isHostClient("u1"))
    }
}
