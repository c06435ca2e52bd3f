/*
 * Manager lifecycle states: IDLE, JOINING, JOINED, and REJOINING during media drops.
 */
package com.obravex.meeting.api

enum class AMSDKMeetingStatus {
    STATUS_IDLE,
    STATUS_JOINING,
    STATUS_JOINED,
    STATUS_REJOINING,
    STATUS_LEAVING,
    STATUS_FINISHED
}
