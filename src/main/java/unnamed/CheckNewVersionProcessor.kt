/*
 * Runs an app-update check whenever the host activity is created, and again when the app returns
 * to the foreground after a configurable interval. process() starts the observation and reports
 * back to the caller at once with both flags false. observeAppForeground() queues one check
 * straight away, then replaces any earlier foreground listener with a new one, so each processor
 * instance keeps at most one. releaseOnDestroy() removes that listener when its activity is
 * destroyed. queueVersionCheck() stamps lastCheckTime and defers the actual check to the main
 * looper's next idle moment; the foreground listener reads that same stamp.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.support.v4.app.FragmentActivity

import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.taurus.config.ConfigService

class CheckNewVersionProcessor : IntentProcessor {

    override val tag = "CheckNewVersionProcessor"

    override val hookPoint = "onlyOnCreate"

    override fun shouldHandle(context: Context, intent: Intent): Boolean = true


    /**
     * The context must be a FragmentActivity, or the cast below throws.
     */
    override fun process(context: Context, intent: Intent,
                         callback: (Boolean, Boolean, Intent) -> Unit) {
        Logger3.info("taurusHome", tag, "PopWindowProcessor")
        observeAppForeground(context as FragmentActivity)
        callback.invoke(false, false, intent)
    }

    /**
     * Set when a check is queued, not when it runs, so the interval counts from the request.
     */
    private var lastCheckTime = 0L
    private var foregroundListener: AppStateTracker.AppStateListener? = null
    private val taskName = "checkNewVersion"
    private val intervalConfigKey = "app_upgrade_check_interval"

    /**
     * Removing the old listener before adding a new one stops a second activity creation from
     * leaving two listeners that both trigger checks.
     */
    private fun observeAppForeground(activity: FragmentActivity) {
        queueVersionCheck(activity)
        foregroundListener?.let { AppStateTracker.getInstance().removeListener(it) }
        foregroundListener = object : AppStateTracker.AppStateListener() {
            override fun onAppForeground() {
                Logger3.debug("HOME", taskName, "--onAppForeground--")
                val service = ServiceLocator2.getService(ConfigService::class.java)
                // The config value is read on every foreground event, so changing it takes effect
                // without a restart; a missing service yields null and falls back to 5 minutes.
                val intervalConfig = service?.a(intervalConfigKey, "5")
                val interval: Int
                interval = try {
                    intervalConfig?.toInt() ?: 5
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    5
                }
                val now = System.currentTimeMillis()
                // The interval is in minutes, so the default 5 becomes 5 * 60 * 1000 = 300000 ms;
                // returning after 4 minutes does nothing, after 6 minutes queues a check.
                if (now - lastCheckTime > interval * 60 * 1000) {
                    queueVersionCheck(activity)
                }
            }

            override fun onAppBackground() {

            }
        }.also {
            AppStateTracker.getInstance().addListener(it)
            releaseOnDestroy(activity, it)
        }

    }

    /**
     * The callback matches by identity. It clears the field only if the field still holds this
     * listener, so a newer activity's listener survives.
     */
    private fun releaseOnDestroy(activity: FragmentActivity, listener: AppStateTracker.AppStateListener) {
        AppStateTracker.getInstance().addActivityCallback(object : AppStateTracker.ActivityCallback() {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                AppStateTracker.getInstance().removeListener(listener)
                if (foregroundListener === listener) foregroundListener = null
                AppStateTracker.getInstance().removeActivityCallback(this)
            }
        })
    }

    /**
     * Looper.myQueue() needs a looper on the calling thread; the check then runs on that thread
     * once its queue goes idle.
     */
    private fun queueVersionCheck(activity: FragmentActivity) {
        Logger3.debug("HOME", taskName, "--start checkVersion--")
        lastCheckTime = System.currentTimeMillis()
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                val versionChecker = ServiceLocator2.getService(VersionChecker::class.java)
                if (versionChecker != null) {
                    versionChecker.checkNewVersion(activity, true)
                    Logger3.error("HOME", taskName, "--checkNewVersion--")
                }
                // Returning false removes the idle handler after one run, so each call checks only
                // once.
                return false
            }
        })
    }
}
