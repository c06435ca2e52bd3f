package unnamed

import com.obravex.meeting.api.device.AMSDKCameraDeviceFacing
import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.device.AMSDKMediaDeviceType

/**
 * [MediaDevice] 相机设备.
 */

class CameraDevice(
        deviceId: String,
        deviceName: String,
        transportType: AMSDKMediaDeviceTransportType = AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN,
        val facing: AMSDKCameraDeviceFacing = AMSDKCameraDeviceFacing.UNSPECIFIED) : MediaDevice(deviceId, deviceName, AMSDKMediaDeviceType.TYPE_VIDEO_INPUT, transportType)
