package unnamed

import android.app.Activity
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

/** Shows a message text with its web links clickable. */
object TextLinkifier {
    @JvmStatic
    fun linkify(activity: Activity, spannable: Spannable, textView: TextView, rawText: String?) {
        if (Linkify.addLinks(spannable, Linkify.WEB_URLS)) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannable
    }
}
