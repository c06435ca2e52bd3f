package unnamed

import com.alibaba.android.dingtalkim.chat.member.adapter.MemberHeader

/** A header row of the member list, and what a tap on it opens. */
class AddMemberDialogParams(val memberHeader: MemberHeader?)
