/*
 * Builds a centered text view carrying the search-bar id and hint text, made once when the manager
 * is created.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** The search bar above the conversation list. */
class SearchPluginManager(activity: Activity) {
    val view: View = TextView(activity).apply {
        id = R.id.session_search_bar
        setText(R.string.session_search_hint)
        gravity = Gravity.CENTER
        // 8 dp converted to pixels for this activity's density, applied on all four sides.
        val padding = ActivityUtils.dpToPx(activity, 8f)
        setPadding(padding, padding, padding, padding)
    }
}
