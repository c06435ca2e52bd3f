package unnamed

import com.obravex.mediasdk.stream.AMRTCMediaStream
import com.obravex.meeting.impl.member.AMSDKUser

/**
 * 会议成员控制器接口
 */
interface MemberController : MeetingClient {
    
    fun setListener(listener: DeviceMessage)
    
    fun setUser(user: AMSDKUser)
    
    fun clearUser()
    
    /**
     * 得到成员Id
     * @return 成员id
     */
    fun getMemberId(): String
    
    /**
     * 得到SDK用户信息
     * @return SDK用户信息
     */
    fun getUser(): AMSDKUser?
    
    /**
     * 得到媒体流
     * @return 媒体流
     */
    fun getMediaStream(): AMRTCMediaStream?
    
    /**
     * 设置媒体流
     * @param mediaStream 媒体流
     */
    fun setMediaStream(mediaStream: AMRTCMediaStream?)
    
    /**
     * 设置麦克风状态
     * @param active 是否关闭
     */
    fun setAudioEnabled(active: Boolean)
    
    /**
     * 设置摄像头状态
     * @param active 是否开启
     */
    fun setVideoEnabled(active: Boolean)
    
    /**
     * 设置屏幕共享状态
     * @param active 是否开启
     */
    fun setScreenShareEnabled(active: Boolean)
    
    /**
     * 设置成员举手状态
     * @param active 是否举手
     */
    fun setHandRaised(active: Boolean)
    
    /**
     * 设置成员是否主持人状态
     * @param needChange 是否主持人
     */
    fun setMasterFlag(needChange: Boolean)
    
    /**
     * 设置是否讲话状态
     * @param isSpeaking 是否讲话中
     */
    fun setSpeaking(isSpeaking: Boolean)
    
    /**
     * 刷新状态
     */
    fun refreshState()
    
    /**
     * 设置会议的基础消息
     * @param memberMsg 会议的基础信息
     */
    fun setMemberMsg(memberMsg: MemberMsg)
    
    /**
     * 查询会议成员的设备类型
     * @param deviceType  没有用户信息时返回的设备类型
     * @return  用户的首个设备类型，没有用户信息时返回deviceType
     */
    fun checkOutDeviceType(deviceType: Int = 3): Int {
        // With no user set this returns the deviceType argument, which is 3 when the caller passes
        // none. So with no user and no argument the result is 3.
        return getUser()?.firstDeviceType() ?: deviceType
    }
    
    fun getUuidOrEmpty(): String

    fun getName(): String?

    fun getRoomType(): String

    fun isSpeaking2(): Boolean

    fun isVideoEnabledFlag(): Boolean

    fun isScreenSharingFlag(): Boolean

    fun isDecodingPausedFlag(): Boolean

    fun setStreamScreen(value: Boolean)

    fun setRemoteScreenEnabled(value: Boolean)

    fun setListener2(userMsg: MemberMsg)

    fun hangUp(callback: MuteAllCallback?)

    /**
     * These three take a request uuid and report through a nullable MuteAllCallback, unlike the
     * plain set*Enabled setters.
     */
    fun applyMicState(enabled: Boolean, uuid: String, callBack: MuteAllCallback?)
    
    fun applyCameraState(enabled: Boolean, uuid: String, callBack: MuteAllCallback?)
    
    fun applyScreenState(isMute: Boolean, uuid: String, muteAllCallback: MuteAllCallback?)
}
