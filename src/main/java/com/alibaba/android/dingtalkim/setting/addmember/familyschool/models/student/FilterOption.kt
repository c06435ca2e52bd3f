/*
 * Serializable filter option holding one nullable type string; the fixed serialVersionUID keeps
 * stored forms readable.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student

import java.io.Serializable

class FilterOption : Serializable {
    var type: String? = null

    companion object {
        private const val serialVersionUID = 9204950841960756985L
    }
}
