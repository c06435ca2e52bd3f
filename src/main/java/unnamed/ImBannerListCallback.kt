/*
 * Passes the banner list or the failure on to the optional caller, then reports
 * av_query_im_banner_list to CloudTracker. Failures are logged under "getImBannerList" and sent
 * with null params, because the request carries no identifier.
 */
package unnamed

import com.alibaba.taurus.avmeeting.api.model.MeetingListModel

class ImBannerListCallback(private val callback: Callback2<List<MeetingListModel>?>?) :
    Callback2<List<MeetingListModel>?> {
    override fun onSuccess(data: List<MeetingListModel>?) {
        callback?.onSuccess(data)
        CloudTracker.commitSuccess("avmeeting", "av_query_im_banner_list", null)
    }

    override fun onFailure(error: CallbackError?) {
        Logger4.e(
            "getImBannerList",
            error?.errorMsg.toString()
        )
        callback?.onFailure(error)
        CloudTracker.commitFail(
            "avmeeting", "av_query_im_banner_list",
            error?.errorCode, error?.errorMsg, null
        )
    }
}
