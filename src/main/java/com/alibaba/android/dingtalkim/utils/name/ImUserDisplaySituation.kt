package com.alibaba.android.dingtalkim.utils.name

/** Where a user's name is shown; each place has its own order of group nick, remark and real name. */
enum class ImUserDisplaySituation {
    CHAT_SINGLE,
    READ_UNREAD_LIST,
}
