package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Screen helpers of activities. */
object ActivityUtils {
    /** [dp] in pixels for [context]'s display, or the system's when context is null. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }
}
