/*
 * Steps of a live-connect request: request, accept, reject or cancel.
 */
package com.obravex.meeting.api.live

enum class AMSDKLiveConnectEvent {
    REQUEST,
    ACCEPT,
    REJECT,
    CANCEL
}
