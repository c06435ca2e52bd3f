/*
 * Shows toasts through ToastUtil, resolving a string resource id against AppContextHolder's
 * context when no activity is given.
 */
package unnamed

import com.alibaba.dinggov.util.ToastUtil

object ToastHelper {
    @JvmStatic
    fun show(messageResId: Int) = showToast(messageResId)

    @JvmStatic
    fun show(activity: android.app.Activity, message: String?) = ToastUtil.show(activity, message)

    fun showToast(messageResId: Int) {
        ToastUtil.show(
            AppContextHolder.getContext(),
            AppContextHolder.getContext().getString(messageResId)
        )
    }
}
