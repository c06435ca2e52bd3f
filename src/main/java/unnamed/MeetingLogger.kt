/*
 * Routes live-meeting logs. The plain-message methods send a fixed TAG and the caller's tag to
 * Logger3 at info, warn, debug or error level, or with a throwable. The lambda-taking methods and
 * isLevelEnabled delegate to MeetingLogger2.
 */
package unnamed

import com.obravex.meeting.api.logger.AMSDKLoggerLevel

object MeetingLogger {

    /**
     * Sent as the first argument of every Logger3 call in this object.
     */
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
    fun logError(tag: String, msg: String?) {
        Logger3.error(TAG, tag, msg)
    }

    @JvmStatic
    fun logWithThrowable(tag: String, msg: String, t: Throwable) {
        Logger3.logThrowable(TAG, tag, msg, t)
    }

    // The SDK's lambda form: hands on to MeetingLogger2, which builds the line only when the level is on.
    @JvmStatic
    fun isLevelEnabled(level: AMSDKLoggerLevel): Boolean = MeetingLogger2.isLevelEnabled(level)

    fun debug(tag: String, logBlock: () -> String) = MeetingLogger2.debug(tag, logBlock)

    fun debug(tag: String, extTag: String, logBlock: () -> String) = MeetingLogger2.debug(tag, extTag, logBlock)

    fun info(tag: String, extTag: String, logBlock: () -> String) = MeetingLogger2.info(tag, extTag, logBlock)

    fun warn(tag: String, e: Exception?, logBlock: () -> String) = MeetingLogger2.warn(tag, e, logBlock)

    /**
     * This overload has no exception parameter and passes null in that position to
     * MeetingLogger2.warn.
     */
    fun warn(tag: String, extTag: String, logBlock: () -> String) = MeetingLogger2.warn(tag, extTag, null, logBlock)

    fun error(tag: String, t: Throwable?, extTag: String, logBlock: () -> String) = MeetingLogger2.error(tag, t, extTag, logBlock)
}
