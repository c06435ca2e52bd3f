/*
 * A Runnable that calls onChanged on every MessageListener in ListenerRegistry, then
 * onReadStatusChanged on every MessageChangeListener, the same pair of calls ReadStatusChangedTask
 * makes.
 */
package unnamed

import com.alibaba.wukong.im.Message

internal class UnreadCountChangedTask(private val list: List<Message>) : Runnable {
    override fun run() {
        for (listener in ListenerRegistry.getInstance().messageListeners()) {
            listener.onChanged(list)
        }
        for (listener in ListenerRegistry.getInstance().messageChangeListeners()) {
            listener.onReadStatusChanged(list)
        }
    }
}
