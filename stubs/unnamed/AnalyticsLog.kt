// Stand-in for the analytics/monitoring host: warnings and error reports go to logcat.
package unnamed

import android.util.Log

object AnalyticsLog {
    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        Log.w(tag ?: "Analytics", msg ?: "")
    }

    @JvmStatic
    fun report(event: String?, code: String?, msg: String?) {
        Log.w("Analytics", "report $event code=$code msg=$msg")
    }
}
