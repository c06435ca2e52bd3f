/*
 * Adapts the media SDK's logger-printer interface onto the meeting module's MeetingLogger and
 * MeetingTracker. checkLoggable answers from MeetingLogger's own enabled levels, and each print
 * method forwards the tag and message together with a fixed extra tag. Events and the recordStart,
 * recordSuccess and recordFailed timing calls go to MeetingTracker with the event name as given.
 */
package com.obravex.meeting.impl.utils

import com.obravex.mediasdk.log.AMRTCLoggerLevel
import com.obravex.mediasdk.log.AMRTCLoggerPrinter
import com.obravex.meeting.api.logger.AMSDKLoggerLevel
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import unnamed.MeetingLogger
import unnamed.MeetingTracker

/**
 * rtc log for rtc
 */
internal open class AMSDKInternalRTCLoggerPrinter : AMRTCLoggerPrinter, AMSDKProguardKeep {
    /**
     * Each RTC level maps to the MeetingLogger level of the same name, so enabling a level in
     * MeetingLogger also lets media SDK output through, and NONE is never loggable. The when has
     * no else branch, so a new level value needs its own branch here before this compiles.
     */
    override fun checkLoggable(level: AMRTCLoggerLevel): Boolean {
        return when (level) {
            AMRTCLoggerLevel.DEBUG -> MeetingLogger.isLevelEnabled(AMSDKLoggerLevel.DEBUG)
            AMRTCLoggerLevel.INFO -> MeetingLogger.isLevelEnabled(AMSDKLoggerLevel.INFO)
            AMRTCLoggerLevel.WARN -> MeetingLogger.isLevelEnabled(AMSDKLoggerLevel.WARN)
            AMRTCLoggerLevel.ERROR -> MeetingLogger.isLevelEnabled(AMSDKLoggerLevel.ERROR)
            AMRTCLoggerLevel.NONE -> false
        }
    }

    override fun printInfo(tag: String, msg: String) {
        MeetingLogger.info(tag, EXTRA_TAG) { msg }
    }

    override fun printDebug(tag: String, msg: String) {
        MeetingLogger.debug(tag, EXTRA_TAG) { msg }
    }

    override fun printWarn(tag: String, msg: String) {
        MeetingLogger.warn(tag, EXTRA_TAG) { msg }
    }

    /**
     * throwable may be null and is passed on unchanged.
     */
    override fun printError(tag: String, msg: String, throwable: Throwable?) {
        MeetingLogger.error(tag, throwable, EXTRA_TAG) { msg }
    }

    override fun printEvent(module: String, event: String, params: MutableMap<String, String>?) {
        // Every media SDK event is reported under the same fixed SDK name string, and params may
        // be null.
        MeetingTracker.reportEvent(module, event, params, "AliMeetingSDK_Android", false)
    }

    /**
     * The three record methods pass the same event name and caller-supplied time on, so the start
     * and the outcome of one event reach MeetingTracker under one name.
     */
    override fun recordStart(event: String, timeInMills: Long) {
        MeetingTracker.beginProgress(event, timeInMills)
    }

    override fun recordSuccess(event: String, timeInMills: Long) {
        MeetingTracker.finishProgress(event, timeInMills)
    }

    override fun recordFailed(event: String, timeInMills: Long, reason: String?) {
        MeetingTracker.failProgress(event, timeInMills, reason)
    }

    companion object {
        /**
         * Passed with every log call from this printer to mark lines that come from the media SDK.
         */
        private const val EXTRA_TAG = "MediaSDK"
    }
}
