/*
 * Keeps observers per config namespace in one shared instance. A list is created on the first
 * register of a namespace, and dispatch calls that namespace's observers on the caller's thread,
 * in the order they were registered.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Observers of config namespaces; [dispatch] tells those of one namespace of its changes. */
class NamespaceObserverRegistry private constructor() {
    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<NamespaceObserver>>()

    fun register(namespace: String, observer: NamespaceObserver) {
        val list = observers.getOrPut(namespace) { CopyOnWriteArrayList() }
        // An observer registered twice for the same namespace is kept once.
        if (!list.contains(observer)) list.add(observer)
    }

    fun unregister(namespace: String, observer: NamespaceObserver) {
        // Removing from a namespace that is not known does nothing. An emptied list stays in the
        // map.
        observers[namespace]?.remove(observer)
    }

    fun dispatch(namespace: String, changes: Map<String, String>) {
        // A namespace with no observers makes this call do nothing.
        observers[namespace]?.forEach { it.onChanged(namespace, changes) }
    }

    companion object {
        private val INSTANCE = NamespaceObserverRegistry()

        @JvmStatic
        fun getInstance(): NamespaceObserverRegistry = INSTANCE
    }
}
