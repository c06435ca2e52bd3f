/*
 * Keeps observers in a concurrent map keyed by the namespace and key joined with a slash, while
 * dispatch looks keys up only under the general namespace.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Observers of single keys of a namespace ("general"); [dispatch] tells those whose key changed. */
class GeneralObserverRegistry private constructor() {
    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<GeneralObserver>>()

    fun register(namespace: String, key: String, observer: GeneralObserver) {
        val list = observers.getOrPut("$namespace/$key") { CopyOnWriteArrayList() }
        // An observer already on the key's list is not added a second time.
        if (!list.contains(observer)) list.add(observer)
    }

    fun dispatch(changes: Map<String, String>?) {
        changes ?: return
        for ((key, value) in changes) {
            // Each changed key is looked up as general/key, so observers under other namespaces
            // are not told.
            observers["general/$key"]?.forEach { it.onChanged(key, value) }
        }
    }

    companion object {
        private val INSTANCE = GeneralObserverRegistry()

        @JvmStatic
        fun getInstance(): GeneralObserverRegistry = INSTANCE
    }
}
