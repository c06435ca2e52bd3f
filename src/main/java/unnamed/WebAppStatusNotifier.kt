/*
 * Passes web app start and close messages on to registered listeners. onMessage casts each event
 * and hands it to dispatchStatus, which filters by app id and posts a WebAppStatusTask to the
 * ThreadPool handler. That task then calls the matching method on every listener.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.web.message.WebAppStatusChangeMessage

object WebAppStatusNotifier : EventListener<ThreadModeOwner?> {
    /**
     * A set, so the same listener added twice is registered once; the order in which listeners are
     * called is not defined.
     */
    private val listeners = HashSet<WebAppStatusListener>()

    interface WebAppStatusListener {
        fun onWebAppStart() {}

        fun onWebAppClose() {}
    }

    fun addListener(receiver: WebAppStatusListener) {
        listeners.add(receiver)
    }

    override fun onMessage(event: ThreadModeOwner?) {
        // An event of any other non-null type fails this cast with ClassCastException.
        dispatchStatus(event as WebAppStatusChangeMessage?)
    }

    // Only status changes of this web app are passed on to the listeners
    fun dispatchStatus(message: WebAppStatusChangeMessage?) {
        if (message != null && !TextUtils.isEmpty(message.appId) && "1000000000000004" == message.appId
        ) {
            // Listeners run later, inside the posted task, instead of inline during this call.
            ThreadPool.getHandler().post(WebAppStatusTask(message))
        }
    }

    private class WebAppStatusTask(private val message: WebAppStatusChangeMessage) :
        Runnable {
        override fun run() {
            // Statuses other than these two strings are ignored.
            if (message.status == "WebAppStart") {
                for (listener in listeners) {
                    listener.onWebAppStart()
                }
            } else if (message.status == "WebAppClose") {
                for (listener in listeners) {
                    listener.onWebAppClose()
                }
            }
        }
    }
}
