package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The app's service registry: one implementation per interface class. */
object ServiceLocator2 {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> register(clazz: Class<T>, service: T) {
        services[clazz] = service as Any
    }

    @JvmStatic
    fun unregister(clazz: Class<*>) {
        services.remove(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(clazz: Class<T>): T? = services[clazz] as T?

    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = get(clazz)
}
