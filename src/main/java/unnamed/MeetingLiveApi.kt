/*
 * Builds three meeting-live requests: the live details, refreshed pull streams, and a join or
 * leave count change. Each request goes through the HttpService found by ServiceLocator2, with the
 * caller's callback wrapped in a per-request callback class. Each wrapper first hands the result
 * or error to the caller and then logs or reports it. Detail and join/leave outcomes go to
 * CloudTracker as success or failure, while pull-stream errors are only logged. Every request
 * carries bizId and bizType "meeting".
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.avmeeting.live.model.LiveNumChangeResult
import com.alibaba.taurus.avmeeting.live.model.MeetingLiveInfo

object MeetingLiveApi {

    private const val TAG = "AVMeetingLiveApiManager"

    class LiveInfoCallback(private val callback: NetworkCallback<MeetingLiveInfo>)
        : NetworkCallback<MeetingLiveInfo>() {

        /**
         * A null info is passed on unchanged and is still traced as a success.
         */
        override fun onSuccess(info: MeetingLiveInfo?) {
            callback.onSuccess(info)
            CloudTracker.traceSuccess("avmeeting", "meeting_get_live_info", null)
        }

        /**
         * The error is logged under "getLiveInfo" before the caller sees it, and the failure is
         * traced with its code and message afterwards.
         */
        override fun onError(error: CallbackError) {
            val msg = error.errorMsg
            MeetingLogger.logError("getLiveInfo", msg)
            callback.onError(error)
            CloudTracker.traceFail("avmeeting", "meeting_get_live_info",
                    error.errorCode,
                    error.errorMsg)
        }
    }

    /**
     * Unlike the other two wrappers, this one sends nothing to CloudTracker, on success or on
     * failure.
     */
    class PullStreamsCallback(private val callback: NetworkCallback<MeetingLiveInfo.PullStreams>)
        : NetworkCallback<MeetingLiveInfo.PullStreams>() {

        override fun onSuccess(pullStreams: MeetingLiveInfo.PullStreams?) {
            callback.onSuccess(pullStreams)
        }

        override fun onError(error: CallbackError) {
            MeetingLogger.logError("refreshPullUrl", "${error.errorMsg}")
            callback.onError(error)
        }
    }

    /**
     * type chooses the path name reported to CloudTracker with the same rule updateUserNum uses
     * for its URL, so the trace matches the request that was sent.
     */
    class LiveNumChangeCallback(private val callback: NetworkCallback<LiveNumChangeResult>,
                                private val type: String) : NetworkCallback<LiveNumChangeResult>() {
        override fun onSuccess(result: LiveNumChangeResult?) {
            callback.onSuccess(result)
            CloudTracker.traceSuccess("avmeeting",
                    if (TextUtils.equals(type, "join"))
                        "/gov/live/join" else "/gov/live/leave",
                    null)
        }

        override fun onError(error: CallbackError) {
            MeetingLogger.logError("userNumChange", "${error.errorMsg}")
            // Join and leave failures also show the server's message as a centred toast, before
            // the caller's onError runs.
            MeetingDialogs.showToast(error.errorMsg)
            callback.onError(error)
            CloudTracker.traceFail("avmeeting",
                    if (TextUtils.equals(type, "join"))
                        "/gov/live/join" else "/gov/live/leave",
                    error.errorCode,
                    error.errorMsg)
        }
    }

    /**
     * 获取直播信息
     */
    fun getLiveInfo(bizId: String, callback: NetworkCallback<MeetingLiveInfo>): CancelableRequest? {
        // When no HttpService is registered, network is null, the method returns null and the
        // callback is never called.
        val network = ServiceLocator2.getService(HttpService::class.java)
        val request = NetworkRequest.Builder().
                path("/gov/live/detail")
                .addParam("bizId", bizId)
                .addParam("bizType", "meeting")
                .build()
        val cb = LiveInfoCallback(callback)
        // The returned CancelableRequest is the only handle the caller gets for cancelling the
        // request.
        return network?.request(request, MeetingLiveInfo::class.java, cb)
    }

    /**
     * 获取最新拉流地址
     */
    fun getPullStreams(bizId: String, callback: NetworkCallback<MeetingLiveInfo.PullStreams>)
            : CancelableRequest? {
        val network = ServiceLocator2.getService(HttpService::class.java)
        val request = NetworkRequest.Builder().
                path("/gov/live/refreshPullStreams")
                .addParam("bizId", bizId)
                .addParam("bizType", "meeting")
                .build()
        val cb = PullStreamsCallback(callback)
        return network?.request(request, MeetingLiveInfo.PullStreams::class.java, cb)
    }

    /**
     * 人数变化通知
     * @param type join=加入｜其他=离开
     * @param bizId 会议id
     * @param liveUuid 直播uuid
     */
    fun updateUserNum(type: String, bizId: String, liveUuid: String,
                      callback: NetworkCallback<LiveNumChangeResult>): CancelableRequest? {
        // TextUtils.equals is case-sensitive, so only exactly "join" selects the join path;
        // "Join", an empty string or any other value goes to leave.
        val url = if (TextUtils.equals(type, "join"))
            "/gov/live/join" else "/gov/live/leave"
        val network = ServiceLocator2.getService(HttpService::class.java)
        val request = NetworkRequest.Builder().
                path(url)
                .addParam("bizId", bizId)
                .addParam("liveUuid", liveUuid)
                .addParam("bizType", "meeting")
                .build()
        // The same type is passed on so that the tracked path matches the URL chosen above.
        val cb = LiveNumChangeCallback(callback, type)
        return network?.request(request, LiveNumChangeResult::class.java, cb)
    }
}
