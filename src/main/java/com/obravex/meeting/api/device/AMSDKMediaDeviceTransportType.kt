package com.obravex.meeting.api.device

/**
 * How a device is attached; the device manager's four devices are BUILT_IN.
 */
enum class AMSDKMediaDeviceTransportType {
    TRANSPORT_TYPE_BUILT_IN,
    TRANSPORT_TYPE_BLUETOOTH,
    TRANSPORT_TYPE_USB,
    TRANSPORT_TYPE_WIRED
}
