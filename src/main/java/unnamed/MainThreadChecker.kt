/*
 * Tells whether the calling thread is the one running Android's main Looper.
 */
package unnamed

import android.os.Looper

object MainThreadChecker {
    /**
     * 判断当前代码块是否运行在主线程
     * @return true：运行在主线程，false：运行在子线程
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }
}
