/*
 * Posted after a successful video save; it shows a short toast with the saved-location text
 * followed directly by the saved path.
 */
package unnamed

import android.widget.Toast

internal class SavedLocationToastRunnable(private val mSavedLocation: String) : Runnable {
    override fun run() {
        Toast.makeText(
            AppContextHolder.getContext(),
            AppContextHolder.getContext()
                .getString(AppResources.Str.media_video_saved_location) + mSavedLocation,
            Toast.LENGTH_SHORT
        ).show()
    }
}
