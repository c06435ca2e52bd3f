package unnamed

/**
 * 用户模块日志助手
 * 统一以 taurus_user 作为日志模块输出日志。
 */
object UserLogger {
    /**
     * Info级别日志输出
     * @param tag 日志Tag
     * @param message 日志内容
     */
    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
        // A null tag or message is logged as an empty string. Every level in this object does the
        // same under the taurus_user module.
        Logger3.info("taurus_user", tag?:"", message?:"")
    }

    /**
     * Warning级别日志输出
     * @param tag 日志Tag
     * @param message 日志内容
     */
    @JvmStatic
    fun logWarning(tag: String?, message: String?) {
        Logger3.warn("taurus_user", tag?:"", message?:"")
    }

    /**
     * Error级别日志输出
     * @param tag 日志Tag
     * @param message 日志内容
     */
    @JvmStatic
    fun logErrorMessage(tag: String?, message: String?) {
        Logger3.error("taurus_user", tag?:"", message?:"")
    }

    /**
     * Error级别日志输出
     * @param tag 日志Tag
     * @param message 日志内容
     */
    @JvmStatic
    fun logException(tag: String?, message: String?, throwable: Throwable) {
        // Unlike the other methods, throwable must not be null.
        Logger3.exception("taurus_user", tag?:"", message?:"", throwable)
    }

    /**
     * Debug级别日志输出
     * @param tag 日志Tag
     * @param message 日志内容
     */
    @JvmStatic
    fun logDebug(tag: String?, message: String?) {
        Logger3.debug("taurus_user", tag?:"", message?:"")
    }
}
