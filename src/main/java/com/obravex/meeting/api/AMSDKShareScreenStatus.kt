/*
 * The two states a screen share reports: started or stopped.
 */
package com.obravex.meeting.api

enum class AMSDKShareScreenStatus {
    STARTED,
    STOPPED
}
