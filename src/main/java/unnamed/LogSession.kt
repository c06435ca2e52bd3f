package unnamed

/** Lines of one operation logged under one tag (see ImLogger.logger). */
class LogSession(private val tag: String) {
    fun info(message: String) = ImLogger.logInfo(tag, message)

    fun warn(message: String) = ImLogger.logWarn(tag, message)

    fun finish() {}
}
