package com.alibaba.taurus.avmeeting.api

import java.io.Serializable

/**
 * The host's meeting options as the server keeps them; all off until set.
 */
class MeetingConfigMap : Serializable {
    var allMemberSpeech: Boolean = false
    var allNoTalk: Boolean = false
    var allowCallOthers: Boolean = false
    var allowInviteOthers: Boolean = false
    var newMemberNoVoice: Boolean = false
    /** The meeting's live broadcast ("meetingToLive"); null where the meeting offers none. */
    var meetingToLive: Boolean? = null
}
