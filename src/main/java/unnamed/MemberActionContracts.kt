/*
 * Pairs a view with a presenter for member actions. The view supplies the selected members, shows
 * string-resource toasts, records a group id and dismisses dialogs. The presenter adds members,
 * shows member menus and add-member dialogs, and opens a conversation. The view is typed against
 * the base ContractPresenter rather than this presenter.
 */
package unnamed

import android.app.Activity
import android.support.annotation.StringRes
import com.alibaba.android.dingtalkim.utils.IMDialogUtils
import com.alibaba.wukong.im.Conversation

internal class MemberActionContracts {

    interface MemberActionView : ContractView<ContractPresenter> {
        fun getSelectedMembers(): List<ConversationInfo>?
        fun showToast(@StringRes resId: Int)
        fun setGroupId(cid: Long)
        fun dismissDialog()
    }


    interface MemberActionPresenter : ContractPresenter {
        fun addMember(id: Long, args: GroupAtArgs)
        fun showMemberMenu(activity: Activity, member: ConversationInfo, args: GroupAtArgs, option: MemberActionOption)
        fun showDialog(activity: Activity, member: AddMemberDialogParams, args: GroupAtArgs)
        fun openConversation(activity: Activity?, conversationId: Conversation?, anim: Boolean)
        /**
         * activity, dialogType and roleId may be null, but roleIds may not, so implementations
         * must handle each absent value.
         */
        fun showAddMemberDialog(activity: Activity?, roleIds: List<Long>, args: GroupAtArgs, dialogType: IMDialogUtils.ADD_MEMBER_DIALOG_TYPE?, roleId: String?)
    }
}
