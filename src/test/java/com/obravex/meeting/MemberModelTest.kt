/*
 * Checks several member model pieces: a uuid classifier, a user's attribute lookup from its JSON
 * string, and the device type taken from a device message. It also checks change detection between
 * two Participant snapshots. The snapshot taken before the offline message must differ from the
 * one taken after it in the online property.
 */
package com.obravex.meeting

import com.alibaba.alimeeting.uisdk.model.Participant
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.member.AMSDKMeetingDevice
import com.obravex.meeting.impl.member.AMSDKUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DeviceMessage
import unnamed.MeetingClient2

/** User attributes from the original JSON, uuid classifiers, device types and online state recorded from device messages. */
@RunWith(RobolectricTestRunner::class)
class MemberModelTest {

    @Test
    fun userAttributesAndDeviceTypes() {
        // The uuid screen-1 counts as not a valid user.
        assertTrue(AMSDKMeetingDevice.isNotValidateUser("screen-1"))
        val user = AMSDKUser("u1", "Ann", "id1", AMSDKMemberType.MEMBER_INNER, "normal", null, null,
            "", "", null, null, null, null, "{\"a\":\"b\"}", null)
        assertEquals("b", user.getAttribute("a"))

        val client = MeetingClient2(0, user, false)
        client.setListener(DeviceMessage(0, AMSDKMeetingDevice.DEVICE_SATURN, false, uuid = "u1", online = true))
        assertEquals(AMSDKMeetingDevice.DEVICE_SATURN, user.firstDeviceType())

        // Going offline is an online change of the member's tile.
        val online = Participant(client, false)
        client.setListener(DeviceMessage(0, AMSDKMeetingDevice.DEVICE_SATURN, false, uuid = "u1", online = false))
        val changes = Participant.PropertyChange(online, Participant(client, false)).getChangedProperties()
        assertTrue(changes.toString(), Participant.ChangeableProperty.IS_ONLINE in changes)
    }
}
