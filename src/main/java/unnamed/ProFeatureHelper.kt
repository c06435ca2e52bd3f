/*
 * Decides whether a tag list marks a pro feature, and builds a title carrying the pro icon.
 */
package unnamed

import android.text.SpannableString
import android.text.TextUtils

/**
 * Pro标签检测/显示工具类
 */
internal object ProFeatureHelper {
    fun hasProFeature(tagItems: List<TagItem>?): Boolean {
        // The global switch is checked first, so when it is off any tags are ignored.
        if (!FeatureConfig.isProEnabled()) {
            return false
        }
        if (tagItems == null || tagItems.isEmpty()) {
            return false
        }
        for (item in tagItems) {
            if (TextUtils.equals(item.tagCode, "feature.ty-pro")) {
                return true
            }
        }
        return false
    }

    fun buildProIcon(title: String?): SpannableString? {
        // A null or empty title gets no icon and returns null.
        if (title == null || title.length == 0) {
            return null
        }
        val builder: IconSpanBuilder = IconSpanBuilder(title)
            .withIcon(R.id.im_icon_profession, ActivityUtils.dpToPx(null, 10f), true)
        return builder.build()
    }
}
