/*
 * Base holder for one media device: init copies the four constructor values into read-only fields
 * and exposes only deviceId and transportType, while subclasses pass a fixed deviceType.
 */
package unnamed

import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.device.AMSDKMediaDeviceType

open class MediaDevice(
        deviceId: String,
        deviceName: String,
        deviceType: AMSDKMediaDeviceType,
        transportType: AMSDKMediaDeviceTransportType
) {

    val deviceId: String
    private val deviceName: String
    private val deviceType: AMSDKMediaDeviceType
    val transportType: AMSDKMediaDeviceTransportType

    init {
        this.deviceId = deviceId
        this.deviceName = deviceName
        this.deviceType = deviceType
        this.transportType = transportType
    }
}
