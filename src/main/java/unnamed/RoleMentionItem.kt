package unnamed

import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole

/** An "@role" entry of the mention list. */
class RoleMentionItem(val role: CustomGroupRole?)
