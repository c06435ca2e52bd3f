package unnamed

import android.os.Handler
import android.os.Looper

/** Hands a transport's result on to [callback] on the main thread. */
class CallbackWrapper<T>(private val callback: Callback2<T>) : Callback2<T> {
    private val handler = Handler(Looper.getMainLooper())

    override fun onSuccess(data: T?) {
        post { callback.onSuccess(data) }
    }

    override fun onError(error: CallbackError?) {
        post { callback.onError(error) }
    }

    private fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
