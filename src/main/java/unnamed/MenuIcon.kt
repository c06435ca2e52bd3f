package unnamed

import android.graphics.drawable.Drawable
import android.support.annotation.StringRes
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView

/** A menu entry's icon: an icon-font glyph (string resource), an emotion image, or a drawable. */
class MenuIcon private constructor(
    @JvmField @StringRes val glyphRes: Int,
    @JvmField val emotion: EmotionGridView.EmotionIcon?,
    @JvmField val drawable: Drawable?,
) {
    constructor(@StringRes glyphRes: Int) : this(glyphRes, null, null)
    constructor(emotion: EmotionGridView.EmotionIcon?) : this(0, emotion, null)
    constructor(drawable: Drawable?) : this(0, null, drawable)
}
