/*
 * Keeps a list of InputListener objects and forwards editor info and commands to each of them in
 * the order they were added.
 */
package unnamed

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import java.util.concurrent.CopyOnWriteArrayList

class InputListenerList {
    /**
     * The copy-on-write list makes dispatch iterate a snapshot, so a listener can add or remove
     * listeners during a callback without breaking the loop.
     */
    private val listeners: CopyOnWriteArrayList<InputListener> = CopyOnWriteArrayList()
    fun addListener(listener: InputListener?) {
        if (listener == null) {
            return
        }
        // Null and already-present listeners are ignored, so each listener is called once per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            return
        }
    }

    fun removeListener(listener: InputListener?) {
        if (listener == null) {
            return
        }
        listeners.remove(listener)
    }

    fun dispatchEditorInfo(attribute: EditorInfo?) {
        for (listener in listeners) {
            listener.onEditorInfo(attribute)
        }
    }

    fun dispatchCommand(command: String?, args: Bundle?) {
        for (listener in listeners) {
            listener.onCommand(command, args)
        }
    }
}
