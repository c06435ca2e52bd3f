/*
 * Declares the view and presenter interfaces for a group role screen: the view shows role items
 * and a group id and supplies role names, and the presenter exposes roles and assigns or clears
 * them.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole

internal class GroupRoleContracts {

    interface GroupRoleView : ContractView<ContractPresenter> {
        fun showRoles(role: List<RoleItem>?)
        fun showGroupId(groupId: Long)
        fun getRoleNames(): Map<String, String>?
    }


    interface GroupRolePresenter : ContractPresenter {
        val selectedRole: CustomGroupRole?
        val roles: List<CustomGroupRole>

        fun assignRoles(cid: String?, roles: List<Long>?)
        fun clearRoles()
    }
}
