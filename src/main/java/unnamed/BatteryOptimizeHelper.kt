/*
 * Reports whether the app is exempt from battery optimization and offers a dialog that sends the
 * user to the system screen that requests this exemption. showIgnoreBatteryDialog is the only
 * public entry point. It always sends the status report first. It then stops if the feature switch
 * is off, the API level is below 23, the stored preference flag is set, or the app is already
 * exempt. The flag is written only in the positive button handler, so the dialog can appear again
 * on later calls until that button is tapped.
 */
package unnamed

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog

object BatteryOptimizeHelper {
    /**
     * Commits success when the package is exempt and failure otherwise, and a missing PowerManager
     * counts as not exempt. Below API 23 nothing is sent, and any exception is swallowed so that
     * reporting cannot stop the dialog flow.
     */
    private fun reportBatteryOptimizeStatus(activity: Activity) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
                val isIgnoringBatteryOptimizations = powerManager?.isIgnoringBatteryOptimizations(activity.packageName)
                        ?: false
                val map = hashMapOf("monitorType" to "performance")
                if (isIgnoringBatteryOptimizations) {
                    Analytics.getInstance().commitSuccess("App", "IgnoreBatteryOptimize", map)
                } else {
                    Analytics.getInstance().commitFail("App", "IgnoreBatteryOptimize", map)
                }
            }
        } catch (ignored: Exception) {

        }

    }

    private val isFeatureEnabled: Boolean
        get() {
            // The switch is read with true passed as the fallback argument.
            return FeatureSwitch.isEnabled("enable_ignore_battery_optimize", true)
        }

    @JvmStatic
    fun showIgnoreBatteryDialog(activity: Activity) {
        reportBatteryOptimizeStatus(activity)
        // The report has already been sent at this point, so the status is tracked even when the
        // dialog feature is off.
        if (!isFeatureEnabled) return
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        // This is the same key that the button handler sets to true.
        val alreadyShown = PreferenceUtils.getBoolean(DinggovAppContext.getApp(), "pref_key_ignore_battery_optimize", false)
        if (alreadyShown) return

        try {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager?.isIgnoringBatteryOptimizations(activity.packageName) == true) {
                // An exempt app gets no dialog, and the flag stays unset, so this check repeats on
                // every call.
                return
            }

            DDAppCompatAlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.ignore_battery_optimize_tips,
                            AppInfoUtils.getAppName(activity)))
                    .setPositiveButton(activity.getString(R.string.dt_common_i_know), object : DialogInterface.OnClickListener {
                        @TargetApi(23)
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                try {
                                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                    // The request action expects this app's own package, given as
                                    // a package: URI.
                                    intent.data = Uri.parse("package:" + activity.packageName)
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    ImLogger.logError("BatteryOptimizeHelper", "ignoreBatteryOptimize:" + e.message)
                                }

                            }

                            // The flag is set after the settings attempt even if startActivity
                            // threw, so a failed launch still suppresses the dialog from then on.
                            PreferenceUtils.putBoolean(DinggovAppContext.getApp(), "pref_key_ignore_battery_optimize", true)
                        }
                    }).show()
        } catch (e: Exception) {
            ImLogger.logError("BatteryOptimizeHelper", "ignoreBatteryOptimize:" + e.message)
        }

    }
}
