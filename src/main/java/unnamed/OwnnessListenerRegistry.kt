/*
 * Keeps one process-wide set of ownness change listeners, adding non-null ones without duplicates,
 * and calls each of them with a new ownness value while holding the object's lock.
 */
package unnamed

import com.alibaba.taurus.user.interfaze.model.Ownness

import java.util.HashSet

object OwnnessListenerRegistry {

    private val listeners = HashSet<OwnnessObserver.OwnnessChangeListener>()

    @Synchronized
    fun addListener(listener: OwnnessObserver.OwnnessChangeListener?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    @Synchronized
    fun notifyOwnnessChanged(ownness: Ownness?) {
        listeners.forEach {
            it.onOwnnessChanged(ownness)
        }
    }
}
