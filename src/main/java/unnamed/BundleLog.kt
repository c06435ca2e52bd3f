package unnamed

import android.util.Log

/** Log lines of the bundle framework. */
object BundleLog {
    @JvmStatic
    fun log(msg: String) {
        Log.i("BundleFramework", msg)
    }
}
