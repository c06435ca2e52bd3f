/*
 * Declares the view and presenter for removing group members: the view shows removed members, and
 * the presenter exposes removable roles and a removable flag and removes by group id or cid.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole

internal class MemberRemovalContracts {

    interface MemberRemovalView : ContractView<ContractPresenter> {
        fun showRemovedMembers(members: List<ConversationInfo>)
    }

    interface MemberRemovalPresenter : ContractPresenter {
        val removableRoles: List<CustomGroupRole?>
        val isRemovable: Boolean
        fun removeMember(groupId: Long)
        fun removeMemberByCid(cid: String?)
    }
}
