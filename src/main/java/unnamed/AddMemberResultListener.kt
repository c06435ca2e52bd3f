/*
 * Receives the outcome passed on by FamilySchoolChannelBridge: a typed ConfirmResult on confirm or
 * a CancelResult on cancel, each possibly null.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.CancelResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult

interface AddMemberResultListener<T> {
    fun onConfirm(confirmResult: ConfirmResult<T>?)

    fun onCancel(cancelResult: CancelResult?)
}
