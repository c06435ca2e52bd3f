/*
 * Pairs each filter kind with the string it is written as.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student

@Suppress("unused")
enum class FilterTypeEnum(var value: String) {
    Staff("staff"),
    VirtualAccount("virtualAccount"),
    Uid("uid")
}
