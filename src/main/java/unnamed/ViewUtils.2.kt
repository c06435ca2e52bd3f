package unnamed

import android.widget.TextView

/** View helpers called as ViewUtils.x (the top-level ones are in ViewUtils.kt). */
object ViewUtils {
    @JvmStatic
    fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
