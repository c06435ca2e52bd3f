/*
 * Checks the SDK's logging paths with one recording host logger. A line logged through
 * MeetingLogger2 reaches the host's logInfo on another thread, so the test waits on a latch before
 * reading it. The engine printer taken from AMRTCLogger forwards events to the same host, and
 * events from MeetingTracker arrive with extra common fields. The printer must be set on
 * MeetingLogger2 before any of the three paths is used, because every check reads what HostLogger
 * collected.
 */
package com.obravex.meeting

import com.obravex.mediasdk.log.AMRTCLogger
import com.obravex.mediasdk.log.AMRTCLoggerLevel
import com.obravex.meeting.api.logger.AMSDKLoggerLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppLogger
import unnamed.MeetingLogger2
import unnamed.MeetingTracker
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** SDK log lines go to the host's logger on the worker; the engine's log and events are bridged; events carry common params. */
@RunWith(RobolectricTestRunner::class)
class MeetingLoggingTest {

    private class HostLogger : AppLogger {
        /**
         * A CopyOnWriteArrayList, because the SDK's worker thread appends while the test thread
         * reads.
         */
        val lines = CopyOnWriteArrayList<String>()
        val events = CopyOnWriteArrayList<Pair<String, Map<String, String?>?>>()
        /**
         * Counts down on the first info line, so the test can block until the asynchronous write
         * lands instead of sleeping for a fixed time.
         */
        val infoSeen = CountDownLatch(1)
        override fun logInfo(tag: String, message: String) {
            lines.add("$tag|$message")
            infoSeen.countDown()
        }
        override fun logDebug(tag: String, message: String) {}
        override fun logWarning(tag: String, message: String) {}
        override fun logError(tag: String, message: String, throwable: Throwable?) {}
        override fun logEvent(category: String, event: String, message: String, fields: Map<String, String?>?) {
            events.add("$category/$event/$message" to fields)
        }
        override fun logCallStats(name: String, retry: Boolean, timeoutSeconds: Long, success: Boolean, errorCode: String?) {}
        override fun isLevelEnabled(level: AMSDKLoggerLevel): Boolean = true
    }

    @Test
    fun logLinesEngineBridgeAndEvents() {
        val host = HostLogger()
        MeetingLogger2.setPrinter(host)
        MeetingLogger2.info("T") { "x" }
        // Waits up to five seconds; a false result means the line never reached the host. The
        // expected text keeps the tag apart and puts the SDK's bracketed prefix before the
        // message.
        assertTrue(host.infoSeen.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("T|[AliMeetingSDK] x"), host.lines)

        val rtcPrinter = AMRTCLogger.getPrinter()
        assertFalse(rtcPrinter.checkLoggable(AMRTCLoggerLevel.NONE))
        assertTrue(rtcPrinter.checkLoggable(AMRTCLoggerLevel.INFO))
        // The event is sent with null fields, yet the host still receives a fields map: the next
        // checks read topic from it with !! and expect that value to be null.
        rtcPrinter.printEvent("m", "e", null)
        assertEquals("m/e/AliMeetingSDK_Android", host.events.last().first)
        assertEquals(null, host.events.last().second!!["topic"])

        // Events tracked by the SDK carry the topic and SDK version.
        MeetingTracker.reportEvent("m", "e2", mapOf(), "a", true)
        // last() is the event just reported, because the host appends every event in arrival
        // order.
        val (name, params) = host.events.last()
        assertEquals("m/e2/a", name)
        assertEquals("Event", params!!["topic"])
        assertEquals("1.2.0.14", params["meetingSdkVersion"])
    }
}
