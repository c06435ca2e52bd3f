package unnamed

import android.content.Context
import android.view.View

/**
 * Supplies the overlay drawn over the camera preview.
 */
interface MaskCallback {
    fun createMask(context: Context): View?
}
