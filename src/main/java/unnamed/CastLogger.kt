/*
 * Hands a message and throwable to Logger3.logThrowable, passing this object's fixed TAG ahead of
 * the caller's tag.
 */
package unnamed

object CastLogger {

    private const val TAG = "TaurusCast"

    @JvmStatic
    fun logWithThrowable(tag: String, msg: String, t: Throwable) {
        Logger3.logThrowable(TAG, tag, msg, t)
    }

}
