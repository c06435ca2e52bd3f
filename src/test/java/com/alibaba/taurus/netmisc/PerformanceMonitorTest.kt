/*
 * Checks how PerformanceMonitor reacts to the performance_config entry in ConfigRepository. init
 * reads that entry, writes limits to the default shared preferences and starts health statistics.
 * Afterwards, the STATISTICS artifact forwards chosen commits to Analytics as track events.
 * tearDown removes the config, sets the health artifact's private statisticsStarted flag back to
 * false by reflection, and clears the recorded events, because all three outlive a single test.
 */
package com.alibaba.taurus.netmisc

import android.preference.PreferenceManager
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.health.Health
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.alipay.mobile.common.logging.api.LoggerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import unnamed.Analytics
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.MonitorLoggerProxy
import unnamed.PerformanceMonitor
import unnamed.StatisticWrapper

/** Health monitors started from performance_config, and the statistics they commit. */
@RunWith(RobolectricTestRunner::class)
class PerformanceMonitorTest {

    private val health = Doraemon.getArtifact("HEALTH") as Health

    @After
    fun tearDown() {
        ConfigRepository.getInstance().remove("app_config", "performance_config")
        ReflectionHelpers.setField(health, "statisticsStarted", false)
        Analytics.getInstance().events.clear()
    }

    /**
     * The config is put first because init reads it when init runs.
     */
    private fun enable(config: String) {
        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", "performance_config", config, ""))
        PerformanceMonitor.getInstance().init(RuntimeEnvironment.getApplication(), false)
    }

    // Without a config the app starts no monitor; an enabled config stores the limits and starts health statistics
    @Test
    fun enabledConfigStartsTheHealthMonitors() {
        // Before any config exists, no statistics are running, yet the monitor logger is already
        // the proxy.
        assertFalse(health.isStatisticsStarted)
        assertTrue(LoggerFactory.getMonitorLogger() is MonitorLoggerProxy)

        enable("{\"enabled\":true}")

        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // An enabled config with no other keys leaves the power monitor off and sets the alarm
        // total limit to 800.
        assertFalse(prefs.getBoolean("open_power_monitor", true))
        assertEquals(800, prefs.getInt("max_alarm_total_stats", 0))
        assertTrue(health.isStatisticsStarted)
    }

    // A "Power" statistic of a restricted user level is tracked; another module is only logged
    @Test
    fun listedStatisticsAreTrackedForRestrictedUsers() {
        enable("{\"enabled\":true,\"userLevel\":\"normal\"}")
        val statistics = Doraemon.getArtifact("STATISTICS") as StatisticWrapper

        // A Power commit with one dimension and one measure, followed by a commit from another
        // module that must produce no track event, so single finds exactly one.
        statistics.commit("Power", "p", DimensionValueSet.create().setValue("a", "1"), MeasureValueSet.create().setValue("b", 2.0))
        statistics.commit("other", "p", DimensionValueSet.create(), MeasureValueSet.create())

        val event = Analytics.getInstance().events.single { it.kind == "track" }
        assertEquals("Power" to "p", event.module to event.point)
        assertEquals("performance", event.values["monitorType"])
        // Dimensions are recorded as the map's text form, so a=1 appears as {a=1}.
        assertEquals("{a=1}", event.values["dimensionValues"])
    }
}
