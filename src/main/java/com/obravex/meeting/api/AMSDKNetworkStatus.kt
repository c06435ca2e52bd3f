/*
 * Three network connection states, declared from normal to disconnected.
 */
package com.obravex.meeting.api

enum class AMSDKNetworkStatus {
    NORMAL,
    WEAK,
    DISCONNECT
}
