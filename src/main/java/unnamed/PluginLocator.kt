/*
 * Process-wide map from an extension-point class to one implementation. Registering the same class
 * again replaces the earlier value, and locate answers null when nothing is registered.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The extension-point implementations in use, by extension-point class. */
class PluginLocator private constructor() {
    private val plugins = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(clazz: Class<T>, plugin: T) {
        plugins[clazz] = plugin
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> locate(clazz: Class<T>): T? = plugins[clazz] as T?

    companion object {
        private val INSTANCE = PluginLocator()

        @JvmStatic
        fun getInstance(): PluginLocator = INSTANCE
    }
}
