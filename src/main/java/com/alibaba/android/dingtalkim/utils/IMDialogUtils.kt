package com.alibaba.android.dingtalkim.utils

object IMDialogUtils {
    /** What the add-member dialog asks: add the picked people, add them with a role, or invite by link. */
    enum class ADD_MEMBER_DIALOG_TYPE {
        ADD_MEMBER,
        ADD_MEMBER_WITH_ROLE,
        INVITE_BY_LINK,
    }
}
