package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import java.io.Serializable

/** The picker mini app's "onCancel" answer. */
class CancelResult : Serializable {
    var reason: String? = null
}
