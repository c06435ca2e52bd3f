package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.FilterOption
import java.io.Serializable

/** What the app asks the picker mini app ("option"): the class group, who is picked already, filters. */
class RequestParam : Serializable {
    var cid: String? = null
    var selectedUids: List<Long>? = null
    var filterOptions: List<FilterOption>? = null
}
