/*
 * Message channel contract covering connecting, sending message bodies with an optional
 * SendCallback, registering or removing a MessageCallback, and disconnecting, closing or
 * reconnecting.
 */
package unnamed

import com.obravex.meeting.impl.status.AMSDKChannelMsgBody

interface MsgChannel {

    /**
     * 建立通道
     */
    fun connect()

    /**
     * 发送内容到通道
     */
    fun sendMessage(messageNotice: AMSDKChannelMsgBody, sendCallback: SendCallback?): String?

    fun disconnect(reconnect: Boolean = true)

    /**
     * 设置通道消息接收回调
     */
    fun setCallback(callback: MessageCallback?)

    fun close()

    fun removeCallback(callback: MessageCallback?)

    fun reconnect()

}
