/*
 * Relays the govCreateMeetingV2 response to the optional caller callback and reports the outcome
 * to CloudTracker as av_create_meeting_v2. Errors are logged under MeetingApiManager.TAG first.
 */
package unnamed

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp

class CreateMeetingV2Callback(private val callback: NetworkCallback<CreateMeetingResp?>?) :
    NetworkCallback<CreateMeetingResp?>() {
    override fun handleSuccess(t: CreateMeetingResp?) {
        callback?.handleSuccess(t)
        CloudTracker.commitSuccess("avmeeting", "av_create_meeting_v2", null)
    }

    override fun handleError(error: CallbackError) {
        Logger4.e(
            MeetingApiManager.TAG,
            "createMeetingV2 error = " + error.errorCode + "," + error.errorMsg,
        )
        callback?.handleError(error)
        // Only this callback passes no params argument to commitFail.
        CloudTracker.commitFail(
            "avmeeting", "av_create_meeting_v2",
            error.errorCode, error.errorMsg,
        )
    }
}
