/*
 * Exposes four fixed built-in devices (front and back camera, speaker, earpiece) over one
 * AMRTCDeviceEngine and announces selections to the registered MediaDeviceChangeListeners. Speaker
 * and camera requests first go to the engine and are announced only when the engine's state
 * actually changes. Audio input changes and output devices other than speaker and earpiece are
 * announced without touching the engine. Every announcement goes through notifySelected, which
 * calls onDeviceChanged(true, device) on each listener in registration order.
 */
package com.obravex.meeting.impl.device

import android.content.Context
import android.media.AudioManager
import com.obravex.mediasdk.device.AMRTCDeviceEngine
import com.obravex.meeting.api.device.AMSDKAudioOutputDevicePort
import com.obravex.meeting.api.device.AMSDKCameraDeviceFacing
import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import unnamed.AudioOutputDevice
import unnamed.CameraDevice
import unnamed.DeviceManager
import unnamed.MediaDevice
import unnamed.MediaDeviceChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device manager DeviceManager.getManager loads by name: cameras and audio outputs of the
 * media engine, speaker and camera switching, and change callbacks.
 */
class AMSDKDeviceManagerImpl(private val context: Context?) : DeviceManager(), AMSDKProguardKeep {
    /**
     * One engine per manager. isSpeakerOn and currentCamera are read back from it, so the engine
     * holds the current selection and this class keeps no copy.
     */
    private val engine = AMRTCDeviceEngine()
    private val listeners = CopyOnWriteArrayList<MediaDeviceChangeListener>()

    private val frontCamera = CameraDevice(AMRTCDeviceEngine.CAMERA_FRONT, "front",
        AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN, AMSDKCameraDeviceFacing.FRONT)
    private val backCamera = CameraDevice(AMRTCDeviceEngine.CAMERA_BACK, "back",
        AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN, AMSDKCameraDeviceFacing.BACK)
    private val speaker = AudioOutputDevice(AMRTCDeviceEngine.OUTPUT_SPEAKER, "speaker",
        AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN, AMSDKAudioOutputDevicePort.SPEAKER)
    private val earpiece = AudioOutputDevice(AMRTCDeviceEngine.OUTPUT_EARPIECE, "earpiece",
        AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN, AMSDKAudioOutputDevicePort.EARPIECE)

    /**
     * Builds a new list on each read, always in the order front camera, back camera, speaker,
     * earpiece.
     */
    override val existDeviceList: List<MediaDevice>
        get() = listOf(frontCamera, backCamera, speaker, earpiece)

    override fun addMediaDeviceChangeCallBack(listener: MediaDeviceChangeListener) {
        // The contains check means a listener registered twice is still called only once per
        // change.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeMediaDeviceChangeCallBack(listener: MediaDeviceChangeListener) {
        listeners.remove(listener)
    }

    override fun enableSpeaker(enable: Boolean) {
        // The phone's route follows, which is what the screens read (AudioDeviceManager).
        (context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.isSpeakerphoneOn = enable
        // The AudioManager route is set even when the engine already matches. Only this check
        // gates the callback, so calling enableSpeaker(true) twice notifies once.
        if (engine.isSpeakerOn == enable) return
        engine.isSpeakerOn = enable
        // Turning the speaker off announces the earpiece as the selected output.
        notifySelected(if (enable) speaker else earpiece)
    }

    override val isSpeakerEnabled: Boolean
        get() = engine.isSpeakerOn

    override fun changeAudioInputDevice(device: MediaDevice) {
        notifySelected(device)
    }

    override fun changeAudioOutputDevice(device: MediaDevice) {
        // Outputs are matched by deviceId. The speaker and earpiece ids go through enableSpeaker
        // so the engine and the phone route follow; any other device is only announced.
        when (device.deviceId) {
            AMRTCDeviceEngine.OUTPUT_SPEAKER -> enableSpeaker(true)
            AMRTCDeviceEngine.OUTPUT_EARPIECE -> enableSpeaker(false)
            else -> notifySelected(device)
        }
    }

    override fun switchCamera() {
        // Toggles the camera: when the engine holds the front camera this asks for BACK, and in
        // every other case for FRONT.
        switchCamera(if (engine.currentCamera == AMRTCDeviceEngine.CAMERA_FRONT) AMSDKCameraDeviceFacing.BACK
        else AMSDKCameraDeviceFacing.FRONT)
    }

    override fun switchCamera(facing: AMSDKCameraDeviceFacing) {
        // UNSPECIFIED and FRONT both select the front camera. When the camera is already current,
        // the method returns without telling the engine or the listeners.
        val camera = if (facing == AMSDKCameraDeviceFacing.BACK) backCamera else frontCamera
        if (engine.currentCamera == camera.deviceId) return
        engine.selectCamera(camera.deviceId)
        notifySelected(camera)
    }

    @Deprecated("use the publisher client's enableVideo", level = DeprecationLevel.ERROR)
    override fun enableCamera(enable: Boolean) {
        // Re-announces the camera the engine holds: the back one when currentCamera is
        // CAMERA_BACK, otherwise the front one.
        notifySelected(if (engine.currentCamera == AMRTCDeviceEngine.CAMERA_BACK) backCamera else frontCamera)
    }

    @Deprecated("use the publisher client's muteAudio", level = DeprecationLevel.ERROR)
    override fun enableAudio(enable: Boolean) {
    }

    override fun startPlayPath(filePath: String) {
        // The path goes to the engine as given, with no check here.
        engine.playFile(filePath)
    }

    /**
     * Each listener gets true plus the newly selected device. The copy-on-write list lets a
     * listener unregister from inside its own callback without disturbing the loop.
     */
    private fun notifySelected(device: MediaDevice) {
        for (listener in listeners) {
            listener.onDeviceChanged(true, device)
        }
    }
}
