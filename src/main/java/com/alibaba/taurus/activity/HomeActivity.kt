/*
 * Runs the app's launch processors in three ordered passes while showing the home tabs. Each pass
 * gives IntentProcessManager a hook point and a priority list; the pass's callback can finish the
 * activity, stop the chain, and supply the intent the next pass receives. A new intent to the
 * running activity goes through the last pass only, and permission results go first to
 * PermissionRequest.
 */
package com.alibaba.taurus.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.taurus.R
import com.alibaba.taurus.home.HomeTabHost
import unnamed.BatteryOptimizeHelper
import unnamed.IntentProcessManager
import unnamed.PermissionRequest

/** The launcher: runs the launch passes, then shows home. */
class HomeActivity : AppCompatActivity() {
    private lateinit var tabHost: HomeTabHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabHost = HomeTabHost(this).also { it.attach(findViewById(R.id.home_container)) }
        // The flag is set before any pass runs, so a processor that reads it during the first pass
        // already sees home as started.
        hasLaunched = true
        runPass(0, intent)
    }

    override fun onDestroy() {
        tabHost.detach()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only the last pass, "onCreate", runs again, and atStart false keeps the
        // battery-optimisation prompt from appearing for a new intent.
        runPass(PASSES.size - 1, intent, false)
    }

    /** Runs pass [index] and, unless a processor interrupted, the passes after it. */
    private fun runPass(index: Int, intent: Intent, atStart: Boolean = true) {
        val (hookPoint, priorities) = PASSES[index]
        IntentProcessManager.runProcessors(hookPoint, priorities, this, intent) { interrupt, finish, result ->
            if (finish) {
                finish()
            }
            // finish() on its own does not stop the chain; later passes still run unless interrupt
            // is set. Example: from pass 0 with no interrupt, pass 1 runs, then pass 2; at index
            // 2, 3 is not below PASSES.size, so only the prompt branch is tested.
            if (!interrupt && index + 1 < PASSES.size) {
                runPass(index + 1, result, atStart)
            } else if (!interrupt && !finish && atStart) {
                // The start went through: the app asks (once) to be left out of battery optimisation.
                BatteryOptimizeHelper.showIgnoreBatteryDialog(this)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!PermissionRequest.onRequestPermissionsResult(requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun setActivityOrientationNew(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    companion object {
        /** Read by reflection (LockCheckIntentProcessor): whether home has started in this process. */
        @JvmField
        var hasLaunched = false

        /**
         * The list order is the run order: index 0 starts a launch, and onNewIntent reuses the
         * last entry.
         */
        private val PASSES = listOf(
            "onCreateBlock" to IntentProcessManager.earlyProcessorPriorities,
            "onlyOnCreate" to IntentProcessManager.popupProcessorPriorities,
            "onCreate" to IntentProcessManager.imProcessorPriorities
        )
    }
}
