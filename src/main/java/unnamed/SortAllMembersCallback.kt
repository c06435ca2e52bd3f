/*
 * Handles sortAllMembers' result with no caller to notify. Success is logged and tracked as
 * av_sort_all_members. Failure is logged, shown to the user as a toast of the server message, and
 * tracked with meetingCode when that is non-null.
 */
package unnamed

import com.alibaba.dinggov.util.ToastUtil

class SortAllMembersCallback(private val meetingCode: String?) :
    Callback2<String?> {
    override fun onSuccess(data: String?) {
        Logger4.e(
            "sortAllMember",
            "success"
        )
        CloudTracker.commitSuccess("avmeeting", "av_sort_all_members", null)
    }

    override fun onFailure(error: CallbackError?) {
        Logger4.e(
            "sortAllMember",
            error?.errorMsg.toString()
        )
        ToastUtil.show(AppContextHolder.getContext(), error?.errorMsg)
        val params = HashMap<String, String?>(1)
        if (meetingCode != null) {
            params["meetingCode"] = meetingCode
        }
        CloudTracker.commitFail(
            "avmeeting", "av_sort_all_members",
            error?.errorCode, error?.errorMsg, params
        )
    }
}
