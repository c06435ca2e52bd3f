/*
 * Keeps one process-wide list of category change listeners and passes each batch of moved
 * conversation ids to all of them, in the order they registered.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The category change listeners added through the category service. */
object CategoryListenerRegistry {
    private val listeners = CopyOnWriteArrayList<CategoryChangeListener>()

    @JvmStatic
    fun register(listener: CategoryChangeListener) {
        // addIfAbsent stops a listener that registers twice from being told twice.
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: CategoryChangeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyMoved(cids: List<String>) {
        listeners.forEach { it.onConversationsMoved(cids) }
    }
}
