package com.alibaba.android.dingtalkbase.widgets

import android.content.Context
import android.util.AttributeSet
import com.alibaba.dinggov.ui.widget.avatar.TaurusAvatarImageView

/** A person's avatar by name and picture URL. */
class AvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TaurusAvatarImageView(context, attrs) {

    fun loadAvatar(name: String?, url: String?) {
        showAvatar(name, url)
    }

    fun setAvatar(name: String?, url: String?) {
        showAvatar(name, url)
    }

    /** The picture of a media id, described by the user's name. */
    fun load(name: String?, mediaId: String?) {
        showAvatar(name, mediaId)
    }
}
