/*
 * Holds a meeting request's six nullable string fields; because the class is Serializable, it can
 * be passed whole in an Intent or Bundle.
 */
package com.alibaba.taurus.avmeeting.api

import java.io.Serializable

/** What a create/join/invite request carries. */
class CreateMeetingSetting : Serializable {
    var meetingCode: String? = null
    var meetingType: String? = null
    var meetingName: String? = null
    var bizScene: String? = null
    var members: String? = null
    var force: String? = null

    companion object {
        @JvmStatic
        fun createSetting(meetingCode: String?): CreateMeetingSetting =
            CreateMeetingSetting().apply { this.meetingCode = meetingCode }
    }
}
