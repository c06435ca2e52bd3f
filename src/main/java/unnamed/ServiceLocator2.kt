package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The app's service registry: one implementation per interface. */
object ServiceLocator2 {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> register(clazz: Class<T>, impl: T) {
        services[clazz] = impl as Any
    }

    @JvmStatic
    fun unregister(clazz: Class<*>) {
        services.remove(clazz)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T? = services[clazz] as T?

    @JvmStatic
    fun <T> get(clazz: Class<T>): T? = getService(clazz)
}
