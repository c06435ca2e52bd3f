package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Builds a title followed by an icon mark of the given size (icon named by its id). */
class IconSpanBuilder(private val title: String) {
    private var iconId = 0
    private var iconSize = 0
    private var withGap = false

    fun withIcon(iconId: Int, size: Int, withGap: Boolean): IconSpanBuilder = apply {
        this.iconId = iconId
        this.iconSize = size
        this.withGap = withGap
    }

    fun build(): SpannableString {
        if (iconId == 0) return SpannableString(title)
        val text = title + (if (withGap) " " else "") + "\u25C6"
        return SpannableString(text).apply {
            setSpan(AbsoluteSizeSpan(iconSize), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
