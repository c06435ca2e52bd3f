package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian

import java.io.Serializable

/** A guardian picked in the guardian picker: the guardian and the student they belong to. */
class ConfirmData : Serializable {
    var uid: Long = 0
    var name: String? = null
    var studentUid: Long = 0
    var studentName: String? = null
}
