package unnamed

import com.alibaba.android.dingtalk.extension.service.OpenService
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the native services of extensions: each interface class is registered with its
 * implementation class, and [getService] makes (once) and sets up an instance of it.
 */
open class ServiceFactory {
    private val implementations = ConcurrentHashMap<Class<*>, Class<*>>()
    private val instances = ConcurrentHashMap<Class<*>, OpenService>()

    fun registerService(serviceClass: Class<out OpenService>, implClass: Class<out OpenService>) {
        implementations[serviceClass] = implClass
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : OpenService> getService(serviceClass: Class<T>): T? {
        instances[serviceClass]?.let { return it as T }
        val implClass = implementations[serviceClass] ?: return null
        val service = implClass.getDeclaredConstructor().newInstance() as OpenService
        service.init()
        return (instances.putIfAbsent(serviceClass, service) ?: service) as T
    }
}
