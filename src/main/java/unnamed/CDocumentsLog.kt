/*
 * Routes log calls to Logger3, passing the fixed module tag "CloudDocuments" first and the
 * caller's tag second, so every entry from this module is grouped under one tag; only logError
 * accepts a nullable message.
 */
package unnamed

object CDocumentsLog {
    private var logTag: String = "CloudDocuments"

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        Logger3.verbose(logTag, tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Logger3.debug(logTag, tag, message)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Logger3.info(logTag, tag, message)
    }

    @JvmStatic
    fun logWarn(tag: String, message: String) {
        Logger3.warn(logTag, tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        Logger3.error(logTag, tag, message)
    }

    @JvmStatic
    fun logVerboseWithThrowable(tag: String, message: String, error: Throwable) {
        Logger3.verbose(logTag, tag, message, error)
    }


}
