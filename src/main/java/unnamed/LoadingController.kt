/*
 * Opens the loading activity and closes it later, even when dismiss arrives before the activity
 * exists. show counts requests in pendingShows. As each loading activity is created, the callback
 * lowers that count and then either finishes the activity, if a dismiss is waiting, or keeps it in
 * a weak reference. init must run before show, or no page is tracked.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.taurus.uikit.loading.TaurusLoadingActivity
import java.lang.ref.WeakReference

/** Shows and closes the full-screen loading page; the page itself never closes on back. */
object LoadingController {

    private var loadingPage: WeakReference<Activity>? = null
    private var pendingShows = 0
    /**
     * Example: show followed at once by dismiss. pendingShows is 1 and no page is held, so
     * dismissPending becomes true. When the page is created, the count drops to 0 and the page
     * finishes at once.
     */
    private var dismissPending = false

    /** Watches the app's activities so the shown loading page can be closed later. */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is TaurusLoadingActivity) {
                    if (pendingShows > 0) pendingShows--
                    if (dismissPending) {
                        dismissPending = false
                        activity.finish()
                    } else loadingPage = WeakReference(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Clears the reference only for the held page, so a different destroyed activity
                // leaves it untouched.
                if (loadingPage?.get() === activity) loadingPage = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun show(context: Context) {
        val intent = Intent(context, TaurusLoadingActivity::class.java)
        // A context that is not an activity has no task to start in, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        pendingShows++
    }

    @JvmStatic
    fun dismiss() {
        loadingPage?.get()?.finish()
        loadingPage = null
        dismissPending = pendingShows > 0
    }
}
