/*
 * Sends leveled log messages and stats to one pluggable AppLogger and does the printing on a
 * background LogWorker. Call setPrinter first: with no printer, isLevelEnabled is false, so debug,
 * info, warn and error drop their messages without running the message lambda. The leveled methods
 * check the level on the caller's thread, then queue the "[extTag] message" build and print on the
 * worker. logCallStats and logStages are queued with no level check, and logEvent calls the
 * printer directly.
 */
package unnamed

import com.obravex.mediasdk.log.AMRTCLogger
import com.obravex.meeting.api.logger.AMSDKLoggerLevel
import com.obravex.meeting.impl.loggor.InternalLoggerPrinterImpl
import com.obravex.meeting.impl.utils.AMSDKInternalRTCLoggerPrinter

object MeetingLogger2 {
    /**
     * setPrinter replaces this worker when starting it fails, so always read the field instead of
     * keeping a reference.
     */
    private var worker = LogWorker()

    private var printer: AppLogger? = null

    @JvmStatic
    fun setPrinter(printer: AppLogger) {
        this.printer = printer
        try {
            // Only the first call starts the worker; later calls just swap the printer. If start
            // throws, the catch starts a new worker in its place.
            if (!worker.isAlive) worker.start()
        } catch (e: Exception) {
            worker = LogWorker()
            worker.start()
        }

        try {
            // Rtc Logger
            AMRTCLogger.init(AMSDKInternalRTCLoggerPrinter())
        } catch (e: Exception) {
            // If the RTC logger fails to set up, the error is printed and ignored, and the printer
            // set above stays installed.
            e.printStackTrace()
        }

    }

    fun release() {
        worker.release()
    }

    @JvmStatic
    fun isLevelEnabled(level: AMSDKLoggerLevel): Boolean {
        // Returns false when no printer is set, which turns off all leveled logging.
        return if (printer != null) printer!!.isLevelEnabled(level) else false
    }

    fun setClientAppId(appId: String) {
        // Only an InternalLoggerPrinterImpl receives the app id; with any other printer, or none,
        // nothing happens.
        val printerImpl = printer as? InternalLoggerPrinterImpl
        if (printerImpl != null) {
            printerImpl.setClientAppId(appId)
        }
    }

    fun isSlsEnabled2(slsInfo: String): Boolean {
        return if (printer != null) printer!!.isSlsEnabled(slsInfo) else false
    }

    @JvmStatic
    fun debug(tag: String, logBlock: () -> String) {
        debug(tag, "AliMeetingSDK", logBlock)
    }

    @JvmStatic
    fun debug(tag: String, extTag: String, logBlock: () -> String) {
        if (isLevelEnabled(AMSDKLoggerLevel.DEBUG))
            // The lambda runs later on the worker, so it reads state at that moment. The printer
            // is read again there and may be null by then.
            worker.execute { printer?.logDebug(tag, "[" + extTag + "] " + logBlock.invoke()) }
    }

    @JvmStatic
    fun info(tag: String, logBlock: () -> String) {
        info(tag, "AliMeetingSDK", logBlock)
    }

    @JvmStatic
    fun info(tag: String, extTag: String, logBlock: () -> String) {
        if (isLevelEnabled(AMSDKLoggerLevel.INFO))
            worker.execute { printer?.logInfo(tag, "[" + extTag + "] " + logBlock.invoke()) }
    }

    @JvmStatic
    fun warn(tag: String, e: Exception? = null, logBlock: () -> String) {
        warn(tag, "AliMeetingSDK", e, logBlock)
    }

    @JvmStatic
    fun warn(tag: String, extTag: String = "AliMeetingSDK", e: Exception? = null, logBlock: () -> String) {
        if (isLevelEnabled(AMSDKLoggerLevel.WARN))
            // The exception is joined by string concatenation, so with no exception the line ends
            // in " e:null".
            worker.execute { printer?.logWarning(tag, "[" + extTag + "] " + logBlock.invoke() + " e:" + e) }
    }

    @JvmStatic
    fun error(tag: String, logBlock: () -> String) {
        error(tag, null, "AliMeetingSDK", logBlock);
    }

    @JvmStatic
    fun error(tag: String, throwable: Throwable?, extTag: String = "AliMeetingSDK", logBlock: () -> String) {
        if (isLevelEnabled(AMSDKLoggerLevel.ERROR))
            worker.execute { printer?.logError(tag, "[" + extTag + "] " + logBlock.invoke(), throwable) }
    }

    @JvmStatic
    fun logEvent(module: String, event: String, agent: String, map: Map<String, String?>?) {
        // This call has no level check and runs synchronously on the caller's thread.
        printer?.logEvent(module, event, agent, map)
    }

    @JvmStatic
    fun logCallStats(progress: String, isStart: Boolean, happenTime: Long, result: Boolean, extra: String?) {
        // No level check here; the call is dropped only if no printer is set when it runs.
        worker.execute { printer?.logCallStats(progress, isStart, happenTime, result, extra) }
    }

    @JvmStatic
    fun logStages(phase: String, stages: Map<String, String>) {
        worker.execute { printer?.logStages(phase, stages) }
    }

    class LogWorker : WorkerThread2("AliMeetingSDKLogger") {

        fun execute(action: () -> Unit) {
            val handler = handler
            if (handler != null) {
                handler.post { action.invoke() }
            } else {
                // When there is no handler yet, the action still runs, but on the main thread
                // instead of the worker.
                MainThread2.scheduleOnMainThread({ action.invoke() })
            }
        }
    }
}
