package com.alibaba.android.dingtalkim.chat.member.adapter

/** The header rows of the member list; type is the row's view type (0 is a member row). */
enum class MemberHeader(val type: Int) {
    AT_ALL(1),
    AT_CURRENT_ALL(2),
    AT_ROLE(3),
    SELECT_ALL(4),
    TOP_EMPTY_DIVIDER(5),
}
