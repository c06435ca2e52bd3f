package unnamed

import android.content.Context

/** dp to px with the display density of [Context]. */
object DensityUtils {
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int = dip2px(context, dpValue)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int = dip2px(context, dpValue)
}
