/*
 * Declares the abstract device-control surface (device list, change listeners, speaker, audio
 * routes, camera switching and local file playback) and hands out one shared instance. getManager
 * loads a fixed implementation class by reflection, calls its public constructor that takes a
 * Context, and caches the object in a static field, so only the first successful call's context
 * reaches the constructor. enableCamera and enableAudio are deprecated at ERROR level, so Kotlin
 * callers cannot compile calls to them, yet subclasses must still override them.
 */
package unnamed

import android.content.Context
import com.obravex.meeting.api.device.AMSDKCameraDeviceFacing
import java.lang.reflect.Constructor

/**
 * 媒体设备管理
 */

abstract class DeviceManager {

    /**
     * 获取已经存在的设备
     *
     * @return all exist devices
     */
    abstract val existDeviceList: List<MediaDevice>

    /**
     * 注册设备改变监听
     *
     * @param listener listener
     */
    abstract fun addMediaDeviceChangeCallBack(listener: MediaDeviceChangeListener)

    /**
     * 移除设备改变监听
     *
     * @param listener listener
     */
    abstract fun removeMediaDeviceChangeCallBack(listener: MediaDeviceChangeListener)

    /**
     * 开启或关闭扬声器
     *
     * @param enable 是否开启
     */
    abstract fun enableSpeaker(enable: Boolean)

    /**
     * 扬声器是否可用
     *
     * @return 是否可用
     */
    abstract val isSpeakerEnabled: Boolean

    /**
     * 改变音频输入设备
     *
     * @param device 音频输入设备
     */
    abstract fun changeAudioInputDevice(device: MediaDevice)

    /**
     * 改变音频输出设备
     *
     * @param device 音频输出设备
     */
    abstract fun changeAudioOutputDevice(device: MediaDevice)

    /**
     * 切换相机（前后置）
     */
    abstract fun switchCamera()

    /**
     * 切换相机
     */
    abstract fun switchCamera(facing: AMSDKCameraDeviceFacing)

    /**
     * 开启 / 关闭 摄像头
     *
     * @param enable 是否开启
     */
    @Deprecated(message = "请通过 AMSDKMeetingManager#getPublisherClient()#enableVideo 进行本地音频操作",
            level = DeprecationLevel.ERROR,
            replaceWith = ReplaceWith(expression = "AMSDKMeetingManager.getPublisherClient().enableVideo(false, AMSDKActionCallBack...)",
                    "com.obravex.meeting.api.member.AMSDKMeetingClient")
    )
    abstract fun enableCamera(enable: Boolean)

    /**
     * 开启 / 关闭 麦克风
     *
     * @param enable 是否开启
     */
    @Deprecated(message = "请通过 AMSDKMeetingManager#getPublisherClient()#muteAudio 进行本地音频操作",
            level = DeprecationLevel.ERROR,
            replaceWith = ReplaceWith(expression = "AMSDKMeetingManager.getPublisherClient().muteAudio(false, AMSDKActionCallBack...)",
                    "com.obravex.meeting.api.member.AMSDKMeetingClient")
    )
    abstract fun enableAudio(enable: Boolean)

    /**
     * 播放本地音频文件
     *
     * @param filePath 音频文件路径
     */
    abstract fun startPlayPath(filePath: String)

    companion object {

        // Stays null until the first successful construction; Volatile makes that write visible to
        // every thread.
        @Volatile
        private var deviceManager: DeviceManager? = null

        // @Synchronized locks the companion for the whole call, and the inner block also locks the
        // DeviceManager class, so only one thread at a time can reach construction; a null context
        // is passed on as given.
        @JvmStatic
        @Synchronized
        fun getManager(context: Context?): DeviceManager {
            if (deviceManager == null) {
                synchronized(DeviceManager::class.java) {
                    if (deviceManager == null) {
                        // If the class is absent, lacks a public (Context) constructor, or is not
                        // a DeviceManager, then Class.forName, getConstructor or the cast throws
                        // out of this method; the field stays null and the next call tries again.
                        val propertyClazz = Class.forName("com.obravex.meeting.impl.device.AMSDKDeviceManagerImpl")
                        val propertyConstructor: Constructor<*> = propertyClazz.getConstructor(Context::class.java)
                        deviceManager = propertyConstructor.newInstance(context) as DeviceManager

                    }
                }
            }
            return deviceManager!!
        }

    }


}
