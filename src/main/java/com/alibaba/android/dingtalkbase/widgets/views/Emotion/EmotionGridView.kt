package com.alibaba.android.dingtalkbase.widgets.views.Emotion

/** Emotion picker grid; only its icon record is used here. */
class EmotionGridView {
    /** An emotion shown from a URL. */
    class EmotionIcon {
        var url: String? = null
    }
}
