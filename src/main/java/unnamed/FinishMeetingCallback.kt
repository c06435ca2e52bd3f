/*
 * Handles finishMeeting's result with no caller to notify. Success is logged with the meeting UUID
 * and reported as av_finish_meeting. Failure is logged with its code, message, UUID and scene, and
 * reported with whichever of those two identifiers are non-empty.
 */
package unnamed

import android.text.TextUtils

class FinishMeetingCallback(private val meetingUuid: String?, private val bizScene: String?) :
    Callback2<String?> {
    override fun onSuccess(data: String?) {
        Logger4.i(
            MeetingApiManager.TAG,
            "finishMeeting meeting success,$meetingUuid",
        )
        CloudTracker.commitSuccess("avmeeting", "av_finish_meeting", null)
    }

    override fun onFailure(error: CallbackError?) {
        Logger4.e(
            MeetingApiManager.TAG,
            "finishMeeting meeting error = " + error?.errorCode + "," + error?.errorMsg +
                "," + meetingUuid +
                "," + bizScene
        )
        val params = HashMap<String, String?>(2)
        // TextUtils.isEmpty treats null and "" alike, so a bizScene of "" (finishMeeting's
        // default) adds no key.
        if (!TextUtils.isEmpty(meetingUuid)) {
            params["meetingUUID"] = meetingUuid
        }
        if (!TextUtils.isEmpty(bizScene)) {
            params["bizScene"] = bizScene
        }
        CloudTracker.commitFail(
            "avmeeting", "av_finish_meeting",
            error?.errorCode, error?.errorMsg, params
        )
    }
}
