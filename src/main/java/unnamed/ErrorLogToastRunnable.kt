package unnamed

import android.widget.Toast

// Logs the failure; the toast uses the same text as a successful save.
internal class ErrorLogToastRunnable(private val mThrowable: Throwable) : Runnable {
    /**
     * It is posted to the main handler, so the log and the toast both run on that thread.
     */
    override fun run() {
        ImLogger.logException("SaveToPhoneMenuPlugin", "saveVideoToGallery", mThrowable)
        Toast.makeText(AppContextHolder.getContext(), AppResources.Str.media_img_save_success, Toast.LENGTH_SHORT).show()
    }
}
