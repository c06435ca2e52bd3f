/*
 * Handles sortMembers' result with no caller to notify: it only logs the outcome and reports
 * av_sort_members to CloudTracker, adding meetingCode to failure params when non-null. Unlike
 * SortAllMembersCallback, failures raise no toast.
 */
package unnamed

class SortMembersCallback(private val meetingCode: String?) :
    Callback2<String?> {
    override fun onSuccess(data: String?) {
        Logger4.e(
            "sortMember",
            "success"
        )
        CloudTracker.commitSuccess("avmeeting", "av_sort_members", null)
    }

    override fun onFailure(error: CallbackError?) {
        Logger4.e(
            "sortMember",
            error?.errorMsg.toString()
        )
        val params = HashMap<String, String?>(1)
        if (meetingCode != null) {
            params["meetingCode"] = meetingCode
        }
        CloudTracker.commitFail(
            "avmeeting", "av_sort_members",
            error?.errorCode, error?.errorMsg, params
        )
    }
}
