/*
 * Services are stored by exact class, so get() finds one only under the class it was registered
 * with. post() matches every subscribed class the event is an instance of and hands the event to
 * each of that class's listeners through deliver(), whose thread follows the event's threadMode.
 * Listener lists are copy-on-write, so listeners can subscribe or unsubscribe during delivery.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.dinggov.util.ThreadPool
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's service registry (one implementation per interface class) and its event bus:
 * subscribers by event class, each event delivered on the thread its [ThreadModeOwner] asks for.
 */
object ServiceLocator2 {
    private val services = ConcurrentHashMap<Class<*>, Any>()
    private val subscribers = ConcurrentHashMap<Class<*>, CopyOnWriteArrayList<EventListener<*>>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun <T> register(clazz: Class<T>, service: T) {
        // A second registration for the same class replaces the first.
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

    /** Events of [clazz] (and its subclasses) go to [listener] until it unsubscribes. */
    @JvmStatic
    fun <T : ThreadModeOwner?> subscribe(clazz: Class<T>, listener: EventListener<in T>) {
        val list = subscribers.getOrPut(clazz) { CopyOnWriteArrayList() }
        // Subscribing the same listener twice keeps one entry, so it gets each event once for this
        // class.
        if (!list.contains(listener)) list.add(listener)
    }

    @JvmStatic
    fun <T : ThreadModeOwner?> unsubscribe(clazz: Class<T>, listener: EventListener<in T>) {
        subscribers[clazz]?.remove(listener)
    }

    @JvmStatic
    fun <T : ThreadModeOwner?> register(clazz: Class<T>, listener: EventListener<in T>) = subscribe(clazz, listener)

    @JvmStatic
    fun <T : ThreadModeOwner?> unregister(clazz: Class<T>, listener: EventListener<in T>) = unsubscribe(clazz, listener)

    @JvmStatic
    fun post(event: ThreadModeOwner) {
        // A listener subscribed under both a class and its superclass receives the event once per
        // matching class.
        for ((clazz, list) in subscribers) {
            if (!clazz.isInstance(event)) continue
            for (listener in list) deliver(listener, event)
        }
    }

    @JvmStatic
    fun sendEvent(event: ThreadModeOwner) = post(event)

    @Suppress("UNCHECKED_CAST")
    private fun deliver(listener: EventListener<*>, event: ThreadModeOwner) {
        val call = Runnable { (listener as EventListener<ThreadModeOwner>).onMessage(event) }
        // MAIN runs inline when already on the main thread and otherwise posts; MAIN_ORDERED
        // always posts, so it runs after the current main-thread work; BACKGROUND uses the thread
        // pool; any other mode runs on the posting thread.
        when (event.threadMode) {
            ThreadModeOwner.MAIN ->
                if (Looper.myLooper() == Looper.getMainLooper()) call.run() else mainHandler.post(call)
            ThreadModeOwner.MAIN_ORDERED -> mainHandler.post(call)
            ThreadModeOwner.BACKGROUND -> ThreadPool.getInstance().execute(call)
            else -> call.run()
        }
    }
}
