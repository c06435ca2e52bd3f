/*
 * DeviceManager.getManager returns a manager whose device list includes the front camera and the
 * speaker output. DeviceCallbackProxy fans device events out to its listeners. Once the proxy is
 * registered with the manager, a camera switch reaches onDeviceChanged with the new camera. After
 * removeListener, neither a direct add nor a speaker change reaches the listener.
 */
package com.obravex.meeting

import com.obravex.meeting.api.device.AMSDKCameraDeviceFacing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CameraDevice
import unnamed.DeviceCallbackProxy
import unnamed.DeviceManager
import unnamed.MediaDevice
import unnamed.MediaDeviceChangeListener

/** The device manager loaded by name lists devices; changes fan out through the proxy. */
@RunWith(RobolectricTestRunner::class)
class MeetingDevicesTest {

    @Test
    fun devicesAndChangeFanOut() {
        val manager = DeviceManager.getManager(RuntimeEnvironment.getApplication())
        // The check compares device ids, not device objects.
        val ids = manager.existDeviceList.map { it.deviceId }
        assertTrue(ids.contains("camera-front") && ids.contains("output-speaker"))

        val added = ArrayList<MediaDevice>()
        val changed = ArrayList<MediaDevice>()
        val listener = object : MediaDeviceChangeListener {
            override fun onDeviceChanged(added: Boolean, device: MediaDevice) {
                changed.add(device)
            }

            override fun onDeviceAdded(device: MediaDevice) {
                added.add(device)
            }

            override fun onDeviceRemoved(device: MediaDevice) {}
        }
        val proxy = DeviceCallbackProxy()
        proxy.addListener(listener)
        // The manager reports changes through the proxy, so the listener hears of switchCamera
        // only after this registration.
        manager.addMediaDeviceChangeCallBack(proxy)
        proxy.onDeviceAdded(CameraDevice("c", "front"))
        assertEquals(1, added.size)
        manager.switchCamera(AMSDKCameraDeviceFacing.BACK)
        // The switch to the back camera is reported as the device "camera-back".
        assertEquals(listOf("camera-back"), changed.map { it.deviceId })

        proxy.removeListener(listener)
        proxy.onDeviceAdded(CameraDevice("c", "front"))
        // Both counts stay at one after these two calls, so the removed listener heard of neither.
        manager.enableSpeaker(false)
        assertEquals(1, added.size)
        assertEquals(1, changed.size)
    }
}
