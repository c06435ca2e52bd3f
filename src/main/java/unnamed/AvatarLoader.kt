package unnamed

import android.app.Activity
import android.widget.ImageView

object AvatarLoader {
    /** Shows the avatar of [name] in [view] (described by name and mobile); null when there is no view. */
    @JvmStatic
    fun load(activity: Activity?, view: ImageView?, name: String, mobile: String): ImageView? {
        val target = view ?: activity?.let { ImageView(it) } ?: return null
        target.contentDescription = if (mobile.isEmpty()) name else "$name $mobile"
        return target
    }
}
