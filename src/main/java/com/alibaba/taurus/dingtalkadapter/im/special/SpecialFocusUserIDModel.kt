/*
 * Holds one page of special-attention user ids together with paging fields for the page size, the
 * next index and the total count.
 */
package com.alibaba.taurus.dingtalkadapter.im.special

import android.support.annotation.Keep

@Keep
class SpecialFocusUserIDModel {
    var pageSize: Int = 0
    var nextIndex: String = ""
    var totalSize: Long = 0
    var specialAttentionUserIdAndDomain: ArrayList<String> = ArrayList()

    constructor()
}
