/*
 * Shows one view as a system-level overlay through the WindowManager, and only when the overlay
 * permission check passes; without permission it just logs. showFloating fetches the WindowManager
 * and hands the view to addViewToWindow, which does nothing while a view is already added.
 * hideFloating removes a view only while the added flag is set. The added flag and the cached
 * windowManager are shared singleton state, so one overlay is tracked at a time.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

object FloatingWindow {

    private var windowManager: WindowManager? = null
    private var added = false
    private var tag = "FloatingManager"

    /**
     * Android6.0 以上自定义的弹框需要主动申请权限
     */
    private fun canDrawOverlays(): Boolean {
        val ret: Boolean
        // Below API 23 the overlay permission has no runtime check, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = Settings.canDrawOverlays(DinggovAppContext.getApplication())
        } else {
            ret = true
        }
        return ret

    }

    /**
     * 显示浮层
     */
    fun showFloating(floatView: View, windowLayoutParams: WindowManager.LayoutParams) {
        if (canDrawOverlays()) {
            LogUtil.d(tag, "has float permission, show system window")
            //有悬浮窗权限，显示系统级的浮层
            windowManager = getWindowManager(DinggovAppContext.getApplication())
            //添加view
            addViewToWindow(floatView, windowLayoutParams)
        } else {
            LogUtil.d(tag, "has no permission, show app-inner float")
        }
    }

    /**
     * 通知浮层移除
     */
    fun hideFloating(floatView: View) {
        // The flag is cleared before removeView, so a failed removal is not retried and the next
        // show can add again.
        if (windowManager != null && added) {
            try {
                added = false
                windowManager!!.removeView(floatView)
            } catch (e: Exception) {
                LogUtil.e(tag, "hideFloating exception", e)
            }

        }
    }


    private fun addViewToWindow(view: View, params: WindowManager.LayoutParams) {
        // Returns early while a view is tracked, so repeated showFloating calls add nothing.
        if (added) {
            return
        }
        if (windowManager == null) {
            windowManager = getWindowManager(DinggovAppContext.getApplication())
        }
        try {
            if (windowManager != null) {
                windowManager!!.addView(view, params)
            }
            // Reached only when addView did not throw, so a failed add leaves the flag false and a
            // later show tries again.
            added = true
            LogUtil.i(tag, "addViewToWindow")
        } catch (e: Exception) {
            LogUtil.e(tag, "addViewToWindow failed", e)
        }

    }

    /**
     * 获取 WindowManager
     */
    private fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

}
