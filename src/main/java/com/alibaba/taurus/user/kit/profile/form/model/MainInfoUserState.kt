package com.alibaba.taurus.user.kit.profile.form.model

/** The viewee's status on the profile header: whether it may be set here, its emotion and text. */
class MainInfoUserState {
    var enable: Boolean = false
    var emojiKey: String? = null
    var text: String? = null
}
