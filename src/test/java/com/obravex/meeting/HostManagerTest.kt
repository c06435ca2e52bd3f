/*
 * Joins a meeting on the test server as "user-1", then checks that the host manager treats its own
 * member as host only after a host-online event names that member's UUID.
 */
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

/** A host-online event records the host on the meeting's host manager. */
@RunWith(RobolectricTestRunner::class)
class HostManagerTest {

    @Test
    fun hostOnlineRecordsTheHost() {
        val manager = joinOnServer(MeetingEventAdapter(), "user-1")
        val u1 = manager.memberManager.selfMemberUuid!!
        assertFalse(manager.hostManager.isHostClient(u1))
        // masterMemberInfo is itself a JSON string inside the JSON, so its inner quotes are
        // escaped twice; the host is taken from its memberUUID.
        manager.hostManager.notifyHostOnlineEvent("{\"masterMemberInfo\":\"{\\\"memberUUID\\\":\\\"$u1\\\"}\"}")
        assertTrue(manager.hostManager.isHostClient(u1))
    }
}
