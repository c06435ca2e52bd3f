package com.obravex.meeting.api.device

/**
 * Camera facing; switchCamera selects the back camera only for BACK.
 */
enum class AMSDKCameraDeviceFacing {
    UNSPECIFIED,
    FRONT,
    BACK
}
