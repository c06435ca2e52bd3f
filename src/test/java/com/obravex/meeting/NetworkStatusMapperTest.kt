/*
 * Checks fromNetStatus, which turns a server status string and quality code into a pair of SDK
 * status and quality enums. It runs as a plain JUnit test without Robolectric.
 */
package com.obravex.meeting

import com.obravex.meeting.api.AMSDKNetworkQuality
import com.obravex.meeting.api.AMSDKNetworkStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.MeetingClient
import unnamed.fromNetStatus

/** Server network status and quality codes map to the SDK enums. */
class NetworkStatusMapperTest {

    @Test
    fun mapsStatusAndQuality() {
        assertEquals(Pair(AMSDKNetworkStatus.WEAK, AMSDKNetworkQuality.GRADE_TWO), fromNetStatus("WEAK", 5))
        // The server's DISCONNECTED string maps to the DISCONNECT enum, with quality grade zero.
        assertEquals(Pair(AMSDKNetworkStatus.DISCONNECT, AMSDKNetworkQuality.GRADE_ZERO), fromNetStatus("DISCONNECTED", 4))
        // An unknown status, here with code 9, falls back to NORMAL and the client's default
        // quality.
        assertEquals(Pair(AMSDKNetworkStatus.NORMAL, MeetingClient.defaultNetworkQuality()), fromNetStatus("other", 9))
    }
}
