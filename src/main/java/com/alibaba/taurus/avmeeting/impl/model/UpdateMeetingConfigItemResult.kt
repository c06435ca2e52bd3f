/*
 * A plain holder for one nullable meeting UUID, null until set.
 */
package com.alibaba.taurus.avmeeting.impl.model

class UpdateMeetingConfigItemResult {
    var meetingUuid: String? = null
}
