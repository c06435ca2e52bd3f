/*
 * Forwards every log call to Logger, passing the logTag prefix before the caller's tag so that all
 * lines from these helpers share one prefix.
 */
package unnamed

object ImLogger {

    private var logTag: String = "_IM_GD_"

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Logger.info(logTag, tag, message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        Logger.warn(logTag, tag, message)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        Logger.verbose(logTag, tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Logger.debug(logTag, tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        Logger.error(logTag, tag, message)
    }

    /** A log session: lines logged under [tag] until [finish]. */
    @JvmStatic
    fun logger(tag: String): LogSession = LogSession(tag)

    @JvmStatic
    fun finish(session: LogSession?) {
        // A null session is ignored, so callers may finish a session they never opened.
        session?.finish()
    }

    @JvmStatic
    fun logException(tag: String, message: String, e: Throwable) {
        Logger.exception(logTag, tag, message, e)
    }

    /**
     * info and warn are short aliases for logInfo and logWarn.
     */
    @JvmStatic
    fun info(tag: String, message: String) = logInfo(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = logWarn(tag, message)
}
