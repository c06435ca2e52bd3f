package unnamed

import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole

/** A row of the role assignment list. */
class RoleItem(val role: CustomGroupRole, var checked: Boolean = false)
