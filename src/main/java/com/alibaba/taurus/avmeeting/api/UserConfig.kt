package com.alibaba.taurus.avmeeting.api

import java.io.Serializable

/** The local user's choices for joining a meeting. */
class UserConfig : Serializable {
    var userId: String? = null
    var openCamera: Boolean = true
    var muteAudio: Boolean = false
    var openSpeaker: Boolean = true
}
