package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import java.io.Serializable

/** The picker mini app's "onOk" answer: the picked entries. */
class ConfirmResult<T> : Serializable {
    var data: List<T>? = null
}
