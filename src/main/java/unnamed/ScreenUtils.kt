/*
 * Reads the screen width in pixels from a context's display metrics.
 */
package unnamed

import android.content.Context

object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
