/*
 * Stateless runnable passed as the permission-denied callback; it toasts the save-video permission
 * message through the application context.
 */
package unnamed

import com.alibaba.dinggov.util.ToastUtil

internal object PermissionDeniedToastRunnable : Runnable {
    override fun run() {
        ToastUtil.show(
            AppContextHolder.getContext(),
            AppContextHolder.getContext().getString(AppResources.Str.media_save_video_permission)
        )
    }
}
