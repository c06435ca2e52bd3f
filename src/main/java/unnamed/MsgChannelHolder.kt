/*
 * Wraps a MsgChannel with start, release, a ChannelListener and text sending.
 */
package unnamed

interface MsgChannelHolder {

    fun start()

    fun setListener(listener: ChannelListener?)

    fun sendMessage(msg: String)

    fun getMsgChannel(): MsgChannel

    fun release()

}
