package unnamed

/** Null-tolerant answers to a DataCallback. */
object CallbackUtils2 {
    @JvmStatic
    fun <T> onSuccess(callback: DataCallback<T>?, data: T) {
        callback?.onDataReceived(data)
    }

    @JvmStatic
    fun onException(callback: DataCallback<*>?, code: String?, reason: String?) {
        callback?.onException(code, reason)
    }

    /** A refused request: the failure's code and reason. */
    @JvmStatic
    fun reject(callback: DataCallback<*>?, code: String?, reason: String?) {
        callback?.onException(code, reason)
    }

    /** The answer of a request, passed on as it is (null too). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> respond(callback: DataCallback<T>?, data: T?) {
        callback?.onDataReceived(data as T)
    }
}
