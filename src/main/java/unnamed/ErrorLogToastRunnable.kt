/*
 * Posted to the main handler when a video save fails; it logs the throwable under fixed tags and
 * then shows a short failure toast.
 */
package unnamed

import android.widget.Toast

// Logs the failure and toasts it.
internal class ErrorLogToastRunnable(private val mThrowable: Throwable) : Runnable {
    override fun run() {
        ImLogger.logException("SaveToPhoneMenuPlugin", "saveVideoToGallery", mThrowable)
        Toast.makeText(AppContextHolder.getContext(), AppResources.Str.media_save_failed, Toast.LENGTH_SHORT).show()
    }
}
