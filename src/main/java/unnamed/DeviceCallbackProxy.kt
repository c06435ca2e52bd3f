/*
 * Fans each media device event (added, changed, removed) out to every registered
 * MediaDeviceChangeListener, so one object can be handed to the device layer while observers come
 * and go.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

class DeviceCallbackProxy : MediaDeviceChangeListener {

    /**
     * CopyOnWriteArrayList lets listeners be added or removed, even from inside a callback, while
     * a dispatch loop keeps iterating its own snapshot.
     */
    private val listeners: MutableList<MediaDeviceChangeListener> = CopyOnWriteArrayList()

    /**
     * Null is ignored and duplicates are not filtered, so a listener added twice receives each
     * event twice.
     */
    fun addListener(listener: MediaDeviceChangeListener?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MediaDeviceChangeListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onDeviceAdded(device: MediaDevice) {
        for (listener in listeners) {
            listener.onDeviceAdded(device)
        }
    }

    override fun onDeviceChanged(isSelect: Boolean, device: MediaDevice) {
        for (listener in listeners) {
            listener.onDeviceChanged(isSelect, device)
        }
    }

    override fun onDeviceRemoved(device: MediaDevice) {
        for (listener in listeners) {
            listener.onDeviceRemoved(device)
        }
    }
}
