/*
 * Declares the view and presenter contracts for selecting chat members. The view shows users,
 * messages and selected ids and reports the current selection. The presenter opens the add-member
 * dialogs and adds members.
 */
package unnamed

import android.app.Activity
import android.support.annotation.StringRes
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkim.utils.IMDialogUtils

class MemberSelectContracts {
    interface View : ContractView<ContractPresenter> {
        fun showUsers(users: List<UserProfileObject>?)
        fun showMessage(@StringRes resId: Int)
        fun getSelectedMembers(): List<ConversationInfo>?
        fun showSelectedIds(strIds: List<Long>?)
    }

    interface Presenter : ContractPresenter {
        fun openAddDialog(activity: Activity, params: AddMemberDialogParams, args: GroupAtArgs)
        fun showAddMemberDialog(
            activity: Activity?,
            ids: List<Long>,
            args: GroupAtArgs,
            type: IMDialogUtils.ADD_MEMBER_DIALOG_TYPE?
        )

        fun addMember(adminId: Long, args: GroupAtArgs)
    }
}
