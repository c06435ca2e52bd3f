/*
 * Applies one click listener, text color, enabled state or visibility to many views in a single
 * call.
 */
package unnamed

import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

/**
 * Null entries are skipped, so optional views can be passed as they are.
 */
fun setClickListenerAll(listener: View.OnClickListener, vararg views: View?) {
    for (v: View? in views) {
        v?.setOnClickListener(listener)
    }
}

fun setTextColorRes(@ColorRes colorRes: Int, vararg views: TextView) {
    for (v: TextView in views) {
        // The color resource is resolved through the application context for each view.
        v.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), colorRes))
    }
}

fun setEnabledAll(enabled: Boolean, vararg views: View) {
    for (v: View in views) {
        v.isEnabled = enabled
    }
}

fun setVisibilityAll(visible: Boolean, vararg views: View) {
    // Hidden views use GONE, so they also give up their layout space.
    val visibility = if (visible) View.VISIBLE else View.GONE
    for (v: View in views) {
        v.visibility = visibility
    }
}

/** View helpers called as ViewUtils.x (the top-level ones are above). */
object ViewUtils {
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
