package unnamed

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.AMSDKShareScreenStatus

/**
 * Only onMeetingJoined, onFinished and onError must be overridden. Every other callback here does
 * nothing by default.
 */
abstract class MeetingCallbackAdapter: MemberListener {

    open fun onStatusChanged(status: AMSDKMeetingStatus) {}

    /**
     * 会议加入成功回调
     */
    abstract fun onMeetingJoined()

    /**
     * 会议离开回调
     */
    open fun onIdle() {}

    /**
     * 会议结束
     *
     * @param code    结束代码
     * @param message 结束消息
     */
    abstract fun onFinished(code: AMSDKFinishCode, message: String?)

    /**
     * 会议错误回调
     *
     * @param code      错误代码
     * @param errorMsg  错误消息
     */
    abstract fun onError(code: AMSDKErrorCode, errorMsg: String?)

    /**
     * 会议警告回调
     *
     * @param warningMsg 警告消息
     */
    open fun onWarning(warningMsg: String?) {}

    /**
     * 聊天消息回调
     *
     * @param msg    聊天消息
     * @param sender 聊天消息发送者
     */
    open fun onChatMessage(msg: AMSDKChatMessage, sender: MeetingClient?) {}

    open fun onMessage(msg: String) {}

    open fun onShareScreenStatusChanged(status: AMSDKShareScreenStatus) {}

    /**
     * 发言请求回调
     *
     * @param requester 请求发言者
     * @param isOpen    是否打开
     */
    open fun onSpeakRequest(requester: MeetingClient, isOpen: Boolean) {}

    /**
     * 客户端状态变化
     *
     * @param client 客户端
     * @param added  是否新增
     */
    open fun onClientChanged(client: MeetingClient, added: Boolean) {}



    /**
     * showTip may be null when no tip comes with the code.
     */
    open fun onCodeReceived(code: String, showTip: String?) {

    }

    /**
     * displayInfo and configValue are both nullable and must be null-checked.
     */
    open fun onConfigUpdated(configKey: String, displayInfo: String?, configValue: String?){

    }

}
