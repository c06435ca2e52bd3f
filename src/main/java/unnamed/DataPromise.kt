/*
 * Holds one outcome, set by whichever of resolve or reject comes first; later calls are ignored.
 * Callbacks passed to then before the outcome wait in a list until finish runs them. Callbacks
 * passed afterwards run at once.
 */
package unnamed

/** A value that arrives later: callbacks given to then() run once it is resolved or rejected. */
class DataPromise<T> {
    private var done = false
    private var value: T? = null
    private var error: CallbackError? = null
    private val callbacks = ArrayList<Callback2<T>>()

    @Synchronized
    fun then(callback: Callback2<T>): DataPromise<T> {
        // Checked under the lock, so a callback is either queued before finish copies the list or
        // sees done and runs immediately. It is never lost or run twice.
        if (done) deliver(callback) else callbacks.add(callback)
        return this
    }

    fun resolve(data: T?) = finish(data, null)

    fun reject(error: CallbackError?) = finish(null, error)

    private fun finish(data: T?, err: CallbackError?) {
        val pending: List<Callback2<T>>
        synchronized(this) {
            if (done) return
            done = true
            value = data
            error = err
            pending = ArrayList(callbacks)
            callbacks.clear()
        }
        // Queued callbacks run outside the lock, on the thread that resolved or rejected.
        pending.forEach { deliver(it) }
    }

    private fun deliver(callback: Callback2<T>) {
        // A set error takes precedence over the value.
        if (error != null) callback.onError(error) else callback.onSuccess(value)
    }
}
