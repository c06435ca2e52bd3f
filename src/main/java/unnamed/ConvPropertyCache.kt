package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The parent conversations' properties last fetched, by key. */
object ConvPropertyCache {
    private val properties = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun update(values: Map<String, String>) {
        properties.putAll(values)
    }

    @JvmStatic
    fun get(key: String): String? = properties[key]
}
