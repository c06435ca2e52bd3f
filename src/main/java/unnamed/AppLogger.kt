/*
 * Defines a logging contract with levelled messages, structured events, stage maps, call
 * statistics and level checks, plus static helpers that write straight to android.util.Log.
 * logStages and isSlsEnabled have default bodies, so implementors need not override them.
 */
package unnamed

import com.obravex.meeting.api.logger.AMSDKLoggerLevel

interface AppLogger {
    fun logInfo(tag: String, message: String)
    fun logDebug(tag: String, message: String)
    fun logWarning(tag: String, message: String)
    fun logError(tag: String, message: String, throwable: Throwable?)
    fun logEvent(category: String, event: String, message: String, fields: Map<String, String?>?)
    /**
     * By default this does nothing, so stage maps are dropped unless an implementation overrides
     * it.
     */
    fun logStages(phase: String, stages: Map<String, String>) {
    }
    fun logCallStats(name: String, retry: Boolean, timeoutSeconds: Long, success: Boolean, errorCode: String?)
    fun isLevelEnabled(level: AMSDKLoggerLevel): Boolean
    /**
     * By default this returns true whatever string is passed.
     */
    fun isSlsEnabled(slsInfo: String): Boolean {
        return true
    }

    /** Static (tag, message[, cause]) logging to android.util.Log, for callers with no logger at hand. */
    companion object {
        /**
         * Writes at info level, the same as info. A null message is logged as an empty string, and
         * the overload without t passes a null cause.
         */
        @JvmStatic
        @JvmOverloads
        fun log(tag: String?, msg: String?, t: Throwable? = null) {
            android.util.Log.i(tag, msg ?: "", t)
        }

        @JvmStatic
        fun d(tag: String?, msg: String?) {
            android.util.Log.d(tag, msg ?: "")
        }

        /**
         * Same as d: both write at debug level with a null message turned into an empty string.
         */
        @JvmStatic
        fun debug(tag: String?, msg: String?) {
            android.util.Log.d(tag, msg ?: "")
        }

        @JvmStatic
        @JvmOverloads
        fun info(tag: String?, msg: String?, t: Throwable? = null) {
            android.util.Log.i(tag, msg ?: "", t)
        }

        @JvmStatic
        @JvmOverloads
        fun warn(tag: String?, msg: String?, t: Throwable? = null) {
            android.util.Log.w(tag, msg ?: "", t)
        }

        @JvmStatic
        @JvmOverloads
        fun error(tag: String?, msg: String?, t: Throwable? = null) {
            android.util.Log.e(tag, msg ?: "", t)
        }
    }
}
