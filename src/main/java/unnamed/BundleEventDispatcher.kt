/*
 * Routes named events to bundle handlers registered through BundleContext.Registration.
 * registerListeners builds an event-name index once. dispatch then calls enabled forwarders on the
 * caller's thread and queues the rest as PendingEvents, which a main-looper Handler drains.
 * pendingEvents is shared between threads and guarded by its own monitor, while listenersByEvent
 * is written only during registration. Login events from ServiceLocator2 are turned into
 * LOGIN_EVENT dispatches.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

class BundleEventDispatcher private constructor() {

    /**
     * key=event name
     * value=listeners
     */
    private val listenersByEvent = HashMap<String, MutableList<BundleEventForwarder>>()

    private val pendingEvents = ArrayList<PendingEvent>()

    /**
     * The message what-code that the handler treats as a request to drain the queue; any other
     * code falls through to default Handler handling.
     */
    val dispatchMessageId = 1

    private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == dispatchMessageId) {
                dispatchPending()
            } else {
                super.handleMessage(msg)
            }
        }
    }

    init {
        // The app's login reaches the bundles.
        ServiceLocator2.subscribe(LoginEvent::class.java, EventListener { dispatch(LOGIN_EVENT, null) })
    }

    fun registerListeners(bundleContexts: Collection<BundleContext>) {
        // Runs only once: a non-empty index means registration already happened, so later calls do
        // nothing even when they bring new contexts.
        if (listenersByEvent.isNotEmpty()) {
            return
        }
        for (context in bundleContexts) {
            for (registration in context.registrations) {
                if (registration.names.isEmpty() || registration.handler == null) {
                    continue
                }
                // One forwarder per registration is shared by all of its names; its id comes from
                // the context and its enabled flag from the registration.
                val forwarder = BundleEventForwarder(
                    context.id, registration.isEnabled, registration.handler!!
                )
                for (name in registration.names) {
                    var listeners = listenersByEvent[name]
                    if (listeners == null) {
                        listeners = ArrayList()
                        listenersByEvent[name] = listeners
                    }
                    if (!listeners.contains(forwarder)) {
                        listeners.add(forwarder)
                    }
                }
            }
        }
    }

    fun dispatch(event: String, bundle: Bundle?) {
        val listeners = listenersByEvent[event]
        if (listeners == null || listeners.isEmpty()) {
            return
        }
        // Example: with three listeners and one of them enabled, the enabled one is called now and
        // the other two are recorded on this PendingEvent for later main-thread delivery.
        val pendingEvent = PendingEvent(event, bundle)
        for (forwarder in listeners) {
            if (forwarder.isEnabled()) {
                BundleLog.log("notify event sync $event to ${forwarder.receiver.javaClass.canonicalName}")
                forwarder.onEvent(event, bundle)
            } else {
                pendingEvent.receivers.add(forwarder)
            }
        }
        if (pendingEvent.receivers.isNotEmpty()) {
            synchronized(pendingEvents) {
                pendingEvents.add(pendingEvent)
            }
            // Posting is skipped when a drain message is already queued, since one drain empties
            // every event queued before it runs.
            if (!mainHandler.hasMessages(dispatchMessageId)) {
                mainHandler.sendEmptyMessage(dispatchMessageId)
            }
        }
    }

    private fun dispatchPending() {
        // Loops until the queue is empty, so events that handlers add during delivery are
        // delivered within this same message.
        while (true) {
            val events: Array<PendingEvent>
            // the snapshot is sized and taken under the lock so events queued concurrently are not lost
            synchronized(pendingEvents) {
                if (pendingEvents.isEmpty()) {
                    return
                }
                events = pendingEvents.toTypedArray()
                pendingEvents.clear()
            }
            for (event in events) {
                for (forwarder in event.receivers) {
                    BundleLog.log("notify event on main ${event.name} to ${forwarder.receiver.javaClass.canonicalName}")
                    forwarder.onEvent(event.name, event.extras)
                }
            }
        }
    }

    private class PendingEvent(val name: String, val extras: Bundle?) {
        val receivers = ArrayList<BundleEventForwarder>()
    }

    companion object {
        @JvmField
        val LOGIN_EVENT = "dingtalk.login"
        @JvmField
        val LOGOUT_EVENT = "dingtalk.logout"
        @JvmField
        val ENTER_FOREGROUND_EVENT = "dingtalk.enter.foreground"
        @JvmField
        val ENTER_BACKGROUND_EVENT = "dingtalk.enter.background"

        @get:JvmStatic
        val instance: BundleEventDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BundleEventDispatcher() }
    }
}
