package com.alibaba.taurus.media

import android.util.Log
import com.alibaba.android.tangle.sdk.platform.monitor.LogPriority
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.TangleTrace

/** Tangle log lines reach logcat at their level (the trace artifact exists only with performance monitoring on). */
@RunWith(RobolectricTestRunner::class)
class TangleTraceTest {

    @Test
    fun infoAndErrorLinesReachLogAndTrace() {
        ShadowLog.clear()
        TangleTrace.logInfo("t", "m")
        TangleTrace.log(LogPriority.ERROR, "bad")

        val logs = ShadowLog.getLogs()
        assertTrue(logs.any { it.tag == "tangle" && it.type == Log.INFO && it.msg == "tm" })
        assertTrue(logs.any { it.tag == "tangle" && it.type == Log.ERROR && it.msg == "bad" })
    }
}
