package unnamed

object CallbackUtils {
    /** Reports a failure to [callback], if any. */
    @JvmStatic
    fun fail(callback: DataCallback<*>?, code: String, reason: String) {
        callback?.onException(code, reason)
    }
}
