package unnamed

/** The app's logger for the meeting UI SDK (MeetingSdk.setLogger): each level to the app log. */
class MeetingAppLogger : MeetingSdk.MeetingLogger {
    override fun logInfo(tag: String, message: String) = Logger4.i(tag, message)

    override fun logError(tag: String, message: String, throwable: Throwable?) = Logger4.e(tag, message, throwable)

    override fun logDebug(tag: String, message: String) = Logger4.d(tag, message)

    override fun logWarning(tag: String, message: String) = Logger4.warn(tag, message)

    override fun logVerbose(tag: String, message: String) = Logger4.d(tag, message)
}
