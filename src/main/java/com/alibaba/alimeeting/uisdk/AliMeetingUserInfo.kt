/*
 * Serializable user profile keyed by a fixed userId, with optional display fields.
 */
package com.alibaba.alimeeting.uisdk

import java.io.Serializable

class AliMeetingUserInfo(val userId: String) : Serializable {
    var avatarUrl: String? = null
    var position: String? = null
    var displayName: String? = null
    var detail: String? = null
}
