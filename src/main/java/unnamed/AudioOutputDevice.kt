package unnamed

import com.obravex.meeting.api.device.AMSDKAudioOutputDevicePort
import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.device.AMSDKMediaDeviceType

/**
 * [MediaDevice] 音频输出设备.
 */

class AudioOutputDevice(deviceId: String, deviceName: String, transportType: AMSDKMediaDeviceTransportType,
                        private val outputPort: AMSDKAudioOutputDevicePort) : MediaDevice(deviceId, deviceName, AMSDKMediaDeviceType.TYPE_AUDIO_OUTPUT, transportType)
