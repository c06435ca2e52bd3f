/*
 * Feeds member messages into a MemberManager and records each list event its listener receives, as
 * uuids plus the event kind. In these calls, dispatchUserMsg with 2 adds the listed members and
 * with 3 removes them, and each call yields one list event. Between the two calls, a device
 * message marks the member muted.
 */
package com.obravex.meeting

import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceMessage
import unnamed.MeetingClient
import unnamed.MemberController
import unnamed.MemberListener
import unnamed.MemberManager
import unnamed.MemberMsg

/** Members come and go by uuid with list events; device messages set a member's flags. */
@RunWith(RobolectricTestRunner::class)
class MemberRosterTest {

    @Test
    fun addRemoveAndDeviceState() {
        // The manager is a fresh one that has never joined, and self-1 is passed as the local
        // member's uuid.
        val members = MemberManager(AMSDKMeetingManagerImpl(), "self-1", null)
        val events = ArrayList<Pair<List<String>, AMSDKClientListEvent>>()
        members.addListener(object : MemberListener {
            override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) {}
            override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) {
                // Clients are reduced to uuids, so events compare as plain lists.
                events.add(clients.map { (it as MemberController).getUuidOrEmpty() } to version)
            }
        })
        members.dispatchUserMsg(2, listOf(MemberMsg("u1", memberType = AMSDKMemberType.MEMBER_INNER, roomType = "normal")))
        assertEquals(listOf("u1") to AMSDKClientListEvent.EVENT_ADD, events.last())
        val client = members.findClient("u1")
        assertNotNull(client)

        // A device audio message with mute set turns the member's audio off.
        client!!.setListener(DeviceMessage(2, 0, false, uuid = "u1", mute = true))
        assertFalse(client.isAudioEnabled)

        members.dispatchUserMsg(3, listOf(MemberMsg("u1", memberType = AMSDKMemberType.MEMBER_INNER, roomType = "normal")))
        assertEquals(listOf("u1") to AMSDKClientListEvent.EVENT_REMOVE, events.last())
        // After removal, the uuid lookup returns null instead of a stale client.
        assertNull(members.findClient("u1"))
    }
}
