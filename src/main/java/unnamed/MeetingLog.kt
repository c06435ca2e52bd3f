/*
 * Sends UI log lines to Android's Log when enabled, and to the SDK logger whenever one is set.
 * Tags are prefixed with AliMeetingUI_ and messages with the hash code of the passed ref. The
 * enabled flag starts from the app's debuggable flag and can be overridden with setEnabled.
 * Progress keys go to MeetingTracker as a begin or a failure depending on success.
 */
package unnamed

import android.content.Context
import android.util.Log

object MeetingLog {

    /**
     * Evaluated once, when the object is first used, so it reflects whatever app context exists at
     * that moment.
     */
    private var enabled = isDebuggable()

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        MeetingLog.enabled = enabled
    }

    /**
     * 是否是Debug模式
     */
    fun isDebuggable(): Boolean {
        var debuggable = false
        val context: Context?
        try {
            context = MeetingSdk.getAppContext()
            val appInfo = context?.applicationInfo
            // A null context or null applicationInfo makes this true. If anything in the try
            // throws, the result stays false.
            debuggable =
                debuggable or (appInfo == null || appInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0)
        } catch (ignore: Exception) {
            // ignore
        }
        return debuggable
    }

    private fun formatMessage(ref: Any?, message: Any?): String {
        val messageBuilder = StringBuilder()
        // For a ref whose hashCode is 12345 this yields "[12345] text". A null ref gives [0], and
        // a null message appends the text null.
        messageBuilder.append('[').append(ref?.hashCode() ?: 0).append(']').append(' ')
            .append(message?.toString())
        return messageBuilder.toString()
    }

    @JvmStatic
    fun logVerbose(ref: Any?, tag: String, message: Any?) {
        if (enabled) {
            Log.v("AliMeetingUI_" + tag, formatMessage(ref, message))
        }
        // The SDK logger is called regardless of the enabled flag, so disabling only silences
        // Logcat.
        MeetingSdk.getLogger()?.logVerbose("AliMeetingUI_" + tag, formatMessage(ref, message))
    }

    @JvmStatic
    fun logDebug(ref: Any?, tag: String, message: Any?) {
        if (enabled) {
            Log.d("AliMeetingUI_" + tag, formatMessage(ref, message))
        }
        MeetingSdk.getLogger()?.logDebug("AliMeetingUI_" + tag, formatMessage(ref, message))
    }

    @JvmStatic
    fun logWarning(ref: Any?, tag: String, message: Any?) {
        if (enabled) {
            Log.w("AliMeetingUI_" + tag, formatMessage(ref, message))
        }
        MeetingSdk.getLogger()?.logWarning("AliMeetingUI_" + tag, formatMessage(ref, message))
    }

    @JvmStatic
    fun logError(ref: Any?, tag: String, message: Any?, throwable: Throwable? = null) {
        if (enabled) {
            Log.e("AliMeetingUI_" + tag, formatMessage(ref, message), throwable)
        }
        MeetingSdk.getLogger()?.logError("AliMeetingUI_" + tag, formatMessage(ref, message), throwable)
    }

    @JvmStatic
    fun info(ref: Any?, tag: String, message: Any?) {
        if (enabled) {
            Log.i("AliMeetingUI_" + tag, formatMessage(ref, message))
        }
        MeetingSdk.getLogger()?.logInfo("AliMeetingUI_" + tag, formatMessage(ref, message))
    }

    @JvmStatic
    fun debug(ref: Any?, tag: String, message: Any?) = logDebug(ref, tag, message)

    @JvmStatic
    fun warn(ref: Any?, tag: String, message: Any?) = logWarning(ref, tag, message)

    @JvmStatic
    fun error(ref: Any?, tag: String, message: Any?, throwable: Throwable? = null) = logError(ref, tag, message, throwable)

    /** A UI milestone of the meeting, tracked like the SDK's progress keys. */
    @JvmStatic
    fun trackEvent(event: String) = recordProgress(event)

    /**
     * 记录过程
     */
    @JvmStatic
    fun recordProgress(
        progressKey: String,
        timestamp: Long = System.currentTimeMillis(),
        success: Boolean = true,
        result: String? = null
    ) {
        // On success the key is opened with beginProgress at the given timestamp; otherwise
        // failProgress records it with the result text.
        if (success) {
            MeetingTracker.beginProgress(progressKey, timestamp)
        } else {
            MeetingTracker.failProgress(progressKey, timestamp, result)
        }
    }
}
