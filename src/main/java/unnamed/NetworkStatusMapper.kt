/*
 * Turns meeting-SDK network readings into a pair of status and quality grade. gradeOf maps raw
 * codes 0 to 5 onto grades, and any other code falls back to MeetingClient's default quality.
 * fromNetStatus parses a status string, then adjusts the grade so that it agrees with that status.
 */
package unnamed

import com.obravex.meeting.api.AMSDKNetworkQuality
import com.obravex.meeting.api.AMSDKNetworkQuality.GRADE_ZERO
import com.obravex.meeting.api.AMSDKNetworkStatus
import com.obravex.meeting.api.AMSDKNetworkStatus.DISCONNECT
import com.obravex.meeting.api.AMSDKNetworkStatus.NORMAL

fun MeetingClient?.fromSnapshot(qualityCode: Int): Pair<AMSDKNetworkStatus, AMSDKNetworkQuality> {
    val quality = qualityCode.gradeOf()
    // A null client gives NORMAL, and the grade comes straight from the code with no status
    // adjustment.
    val status = this?.networkStatus ?: NORMAL
    return Pair(status, quality)
}

fun fromNetStatus(netStatus: String, qualityCode: Int): Pair<AMSDKNetworkStatus, AMSDKNetworkQuality> {
    val status = netStatus.toNetworkStatus()
    val quality = deriveQuality(qualityCode, status)
    return Pair(status, quality)
}

fun Int.gradeOf(): AMSDKNetworkQuality = when (this) {
    0 -> AMSDKNetworkQuality.GRADE_ZERO
    1 -> AMSDKNetworkQuality.GRADE_ONE
    2 -> AMSDKNetworkQuality.GRADE_TWO
    3 -> AMSDKNetworkQuality.GRADE_THREE
    4 -> AMSDKNetworkQuality.GRADE_FOUR
    5 -> AMSDKNetworkQuality.GRADE_FIVE
    else -> MeetingClient.defaultNetworkQuality()
}

private fun String.toNetworkStatus(): AMSDKNetworkStatus = when (this) {
    "DISCONNECTED" -> DISCONNECT
    "WEAK" -> AMSDKNetworkStatus.WEAK
    else -> NORMAL
}

private fun deriveQuality(qualityCode: Int, status: AMSDKNetworkStatus): AMSDKNetworkQuality = when (status) {
    // A disconnected link gives zero bars whatever the quality code says.
    DISCONNECT -> GRADE_ZERO // Disconnected → Zero bars
    NORMAL -> {
        val quality = qualityCode.gradeOf()
        // NORMAL raises any grade below the default up to the default, so a normal link never
        // reports worse than the default.
        if (quality < MeetingClient.defaultNetworkQuality()) MeetingClient.defaultNetworkQuality() else quality
    }
    AMSDKNetworkStatus.WEAK -> {
        val quality = qualityCode.gradeOf()
        // WEAK replaces any grade at or above the default with GRADE_TWO, and lower grades pass
        // through unchanged.
        if (quality >= MeetingClient.defaultNetworkQuality()) AMSDKNetworkQuality.GRADE_TWO else quality
    }
}
