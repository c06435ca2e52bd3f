package unnamed

object MeetingLogger {

    private var TAG: String = "AVMeeting-Live"

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Logger3.info(TAG, tag, msg)
    }

    @JvmStatic
    fun logWarn(tag: String, msg: String) {
        Logger3.warn(TAG, tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Logger3.debug(TAG,tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Logger3.error(TAG, tag, msg)
    }

    @JvmStatic
    fun logWithThrowable(tag: String, msg: String, t: Throwable) {
        Logger3.logThrowable(TAG, tag, msg, t)
    }
}
