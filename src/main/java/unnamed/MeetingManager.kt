/*
 * Declares the abstract meeting-control surface: joining, leaving and finishing, client lookup,
 * screen sharing, chat, mute-all, configuration, beautifier and stats. Results are sent through
 * MeetingCallbackAdapter, MuteAllCallback and MediaStatsCallback. create loads a fixed
 * implementation class by reflection and calls its public no-argument constructor. It caches
 * nothing, so each call builds a new object.
 */
package unnamed

import android.content.Intent
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKMeetingStatus
import java.lang.reflect.Constructor

abstract class MeetingManager {

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     */
    abstract val sDKVersion: String

    /**
     * 获取会议状态
     *
     * @return 会议状态
     */
    abstract val status: AMSDKMeetingStatus
    abstract val isMCU: Boolean

    /**
     * 加入会议
     *
     * @param joinConfig  参会配置
     * @param initCallBack 会议回调
     */
    abstract fun joinMeeting(joinConfig: Map<String, Any?>, initCallBack: MeetingCallbackAdapter)

    /**
     * 设置会议回调
     *
     * @param callBack  会议回调
     */
    abstract fun setMeetingCallBack(callBack: MeetingCallbackAdapter)

    abstract fun enableHDVideo(client: MeetingClient, enable: Boolean)

    /**
     * A call with only client and enable binds to the overload above, because Kotlin prefers a
     * candidate that needs no default values; this one is chosen when params is passed.
     */
    abstract fun enableHDVideo(client: MeetingClient, enable: Boolean, params: Map<String, Any?>? = null)

    /**
     * 离开会议
     */
    abstract fun leaveMeeting()

    /**
     * 结束会议
     */
    abstract fun finishMeeting()

    /**
     * 获取会议属性
     *
     * @param key 键
     * @return 会议属性
     */
    @Deprecated("deprecated")
    abstract fun getAttribute(key: String): Any?

    /**
     * 美颜是否已打开
     */
    abstract val isBeautifierOpened: Boolean

    /**
     * 本地打开、关闭美颜
     */
    abstract fun openBeautifier(open: Boolean)

    /**
     * 获取实时转录相关组件
     */
    abstract val transcriptionManager: TranscriptionCallbacks
    abstract val liveManager: LiveCallbacks
    /**
     * 美颜组件是否可用
     */
    abstract val isBeautifierAvailable: Boolean

    /**
     * 是否已加入会议
     */
    abstract val isMeetingJoined: Boolean

    /**
     * 执行 全体静音
     */
    abstract fun muteAllClients(muteAllCallback: MuteAllCallback?)

    /**
     * 发送会议聊天信息
     *
     * @param chatMessage 会议聊天信息
     */
    abstract fun sendChatMessage(chatMessage: AMSDKChatMessage, sendMsgCallback: MuteAllCallback?)

    /**
     * 设置配置属性
     *
     * @param key  key
     * @param value value
     */
    abstract fun updateConfig(key: String, value: Any?)

    /**
     * 获取主持人管理组件
     */
    abstract val hostManager: HostManager

    /**
     * 主持人模式是否开启
     */
    abstract val isHostEnabled: Boolean

    abstract fun startShareScreen(screenCaptureIntent: Intent)
    abstract fun startShareScreen(screenCaptureIntent: Intent, enableWaterMark: Boolean)
    abstract fun stopShareScreen()
    abstract fun getClient(id: String?): MeetingClient?
    abstract val onlineClients: List<MeetingClient>
    abstract val allClients: List<MeetingClient>
    abstract val publisherClient: MeetingClient?

    abstract val creatorClient: MeetingClient?

    abstract val isSharingScreen: Boolean

    abstract val isMeetingLocked: Boolean

    abstract val remoteConfigManager: RemoteConfigManager

    abstract fun getMediaStats(callback: MediaStatsCallback)

    companion object {

        // const values are inlined into the bytecode of the code that reads them, so a change here
        // reaches other modules only when they are recompiled.
        const val sdkVersion = "1.2.0.14"

        const val buildId = "15081456"

        /**
         * 获取 MeetingManager
         *
         * @return [MeetingManager]
         */
        @JvmStatic
        fun create(): MeetingManager {
            // Throws out of create if the class is missing, has no public no-argument constructor,
            // or is not a MeetingManager; nothing is caught here.
            val propertyClazz = Class.forName("com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl")
            val propertyConstructor: Constructor<*> = propertyClazz.getConstructor()
            return propertyConstructor.newInstance() as MeetingManager
        }
    }


}
