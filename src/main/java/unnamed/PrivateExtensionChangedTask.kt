/*
 * A Runnable that calls onChanged on every MessageListener in ListenerRegistry, then
 * onPrivateExtensionChanged on every MessageChangeListener, with the same list.
 */
package unnamed

import com.alibaba.wukong.im.Message

internal class PrivateExtensionChangedTask(private val list: List<Message>) : Runnable {

    override fun run() {
        for (listener in ListenerRegistry.getInstance().messageListeners()) {
            listener.onChanged(list)
        }
        for (listener in ListenerRegistry.getInstance().messageChangeListeners()) {
            listener.onPrivateExtensionChanged(list)
        }
    }
}
