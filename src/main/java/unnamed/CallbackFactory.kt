package unnamed

import android.app.Activity
import java.lang.reflect.Proxy

/** Binds a callback to an activity: its calls are dropped once the activity is finishing or gone. */
object CallbackFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> wrap(callback: T, type: Class<*>, activity: Activity?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when {
                method.declaringClass == Any::class.java -> method.invoke(callback, *(args ?: emptyArray()))
                ActivityUtils.isActive(activity) -> method.invoke(callback, *(args ?: emptyArray()))
                else -> null
            }
        } as T
}
