/*
 * Sends meeting requests to server paths under /gov/meeting through the HttpClient found via
 * ServiceLocator2, all against one base URL resolved when the instance is built. Create and join
 * first run local guards (already in a meeting, phone busy, mic unavailable). On a failed guard
 * they report an error code to the caller at once and return a shared no-op CancelableRequest
 * instead of making a network call. Each network result passes through CallbackWrapper to an inner
 * callback that logs errors, forwards to the caller's callback where one is given, and for most
 * paths records a success or failure event with CloudTracker. The leave and join-success reports
 * read the meeting identity from MeetingSessionManager's current join config rather than from
 * parameters.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.config.ConfigService

/**
 * 音视频会议服务实现类
 */
class MeetingServiceImpl : MeetingApi {

    private var tagName = "AVMeetingServiceImpl"

    private var baseUrl: String = ""

    init {
        // Called on every construction, before the base URL is resolved and before any request can
        // be sent.
        MeetingApi.setIsBuffer(true)
        // Resolved once here, so every request from this instance uses the same base URL even if
        // the config changes later. Appending an empty string turns the nullable lookup chain into
        // the non-null String this field holds.
        baseUrl = ServiceLocator2.getService(ConfigService::class.java)?.getEnvConfig()?.getBaseUrl(2) + ""
    }

    /**
     * 创建会议
     */
    override fun createMeeting(createMeetingSetting: CreateMeetingSetting,
                               callback: Callback2<CreateMeetingResp>): CancelableRequest? {
        // Guards run in this order and the first failure wins: already joined gives -3, a non-idle
        // phone gives -4 and an unavailable mic gives -1. Each failing guard calls onError
        // synchronously before returning, so the caller's error handler runs before the caller
        // receives the returned handle.
        if (MeetingSessionManager.isMeetingJoined()) {
            callback.onError(CallbackError("-3", MeetingSessionManager.getAlreadyInMeetingMessage()))
            // After the error is delivered, navigateToCurrentMeeting is also called, so the caller
            // gets both the error and the navigation.
            MeetingSessionManager.navigateToCurrentMeeting()
            // A shared no-op object is returned instead of null, so callers can still call
            // cancel() without a null check.
            return EmptyCallInMeeting
        }

        if (!MeetingEnvChecker.instance.isPhoneIdle(AppContextHolder.getContext())) {
            callback.onError(CallbackError("-4", AppContextHolder.getContext().getString(R.string.avmeeting_is_calling)))
            return EmptyCallCalling
        }

        if (!MeetingEnvChecker.instance.isMicAvailable()) {
            callback.onError(CallbackError("-1", AppContextHolder.getContext().getString(R.string
                    .avmeeting_mic_can_not_use)))
            return EmptyCallMicUnavailable
        }
        // An empty or null name is replaced in place on the caller's own setting object with the
        // localized default. The caller therefore sees the changed name after this call.
        if (TextUtils.isEmpty(createMeetingSetting.meetingName)) {
            createMeetingSetting.meetingName = AppContextHolder.getContext().getString(R.string.video_meeting)
        }
        // If no HttpClient is registered, the safe call yields null: no request is sent and
        // neither callback method is ever invoked.
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        // Returns whatever sendRequest returns as the cancel handle. The deviceId param is read
        // from DeviceInfo at call time.
        return govRequestService?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/govCreateMeeting")
                        .param("meetingName", createMeetingSetting.meetingName)
                        .param("members", createMeetingSetting.members)
                        .param("meetingType", createMeetingSetting.meetingType)
                        .param("deviceId", DeviceInfo.getInstance().getDeviceId())
                        .param("bizScene", createMeetingSetting.bizScene)
                        .build(), CallbackWrapper(object : Callback2<CreateMeetingResp> {
            override fun onSuccess(resp: CreateMeetingResp?) {
                callback?.onSuccess(resp)
                CloudTracker.commitSuccess( "avmeeting", "av_create_meeting", null)
            }

            // Create failures are tracked without extra args. Join, invite, member-list, refuse
            // and remove failures also send the meetingCode.
            override fun onError(error: CallbackError?) {
                Logger4.e(tagName, "createMeeting error = ${error?.errorCode},${error?.errorMsg}")
                callback?.onError(error)
                CloudTracker.commitFail( "avmeeting", "av_create_meeting", error?.errorCode, error?.errorMsg)
            }

        }))
    }

    /**
     * 加入会议
     */
    override fun joinMeeting(createMeetingSetting: CreateMeetingSetting,
                             callback: Callback2<CreateMeetingResp>): CancelableRequest? {
        // Same guard order as createMeeting, but an unavailable mic reports -2 with a different
        // message string. Each guard returns its own join-specific no-op object rather than the
        // create ones.
        if (MeetingSessionManager.isMeetingJoined()) {
            callback.onError(CallbackError("-3", MeetingSessionManager.getAlreadyInMeetingMessage()))
            MeetingSessionManager.navigateToCurrentMeeting()
            return EmptyCallJoinInMeeting
        }

        if (!MeetingEnvChecker.instance.isPhoneIdle(AppContextHolder.getContext())) {
            callback.onError(CallbackError("-4", AppContextHolder.getContext().getString(R.string.avmeeting_is_calling)))
            return EmptyCallJoinCalling
        }

        if (!MeetingEnvChecker.instance.isMicAvailable()) {
            callback.onError(CallbackError("-2", AppContextHolder.getContext().getString(R.string
                    .avmeeting_mic_can_not_use_2)))
            return EmptyCallJoinMicUnavailable
        }

        // No meeting-name default is applied here. The request carries meetingCode, force and
        // bizScene instead of name, members and type.
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        return govRequestService?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/govJoinMeeting")
                        .param("meetingCode", createMeetingSetting.meetingCode)
                        .param("deviceId", DeviceInfo.getInstance().getDeviceId())
                        .param("force", createMeetingSetting.force)
                        .param("bizScene", createMeetingSetting.bizScene)
                        .build(), CallbackWrapper(object : Callback2<CreateMeetingResp> {
            override fun onSuccess(resp: CreateMeetingResp?) {
                callback?.onSuccess(resp)
                CloudTracker.commitSuccess( "avmeeting", "av_join_meeting", null)
            }

            override fun onError(error: CallbackError?) {
                Logger4.e(tagName, "joinMeeting error = ${error?.errorCode},${error?.errorMsg}")
                callback?.onError(error)
                // A one-entry map carries the meetingCode, so the failure event identifies which
                // meeting the join was attempted for.
                val args = HashMap<String, String?>(1)
                args["meetingCode"] = createMeetingSetting.meetingCode
                CloudTracker.commitFail( "avmeeting", "av_join_meeting", error?.errorCode, error?.errorMsg, args)
            }

        }))
    }

    /**
     * 邀请成员入会
     */
    override fun startMeeting(createMeetingSetting: CreateMeetingSetting,
                              callback: Callback2<CreateMeetingResp>): CancelableRequest? {
        // No local guards run before this request; it goes straight out with the meetingCode and
        // members from the setting.
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        return govRequestService?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/inviteMeeting")
                        .param("meetingCode", createMeetingSetting.meetingCode)
                        .param("members", createMeetingSetting.members)
                        .build(), CallbackWrapper(object : Callback2<CreateMeetingResp> {
            override fun onSuccess(resp: CreateMeetingResp?) {
                callback?.onSuccess(resp)
                CloudTracker.commitSuccess( "avmeeting", "av_invite_meeting", null)
            }

            override fun onError(error: CallbackError?) {
                Logger4.e(tagName, "inviteMeeting error = ${error?.errorCode},${error?.errorMsg}")
                callback?.onError(error)
                val args = HashMap<String, String?>(1)
                args["meetingCode"] = createMeetingSetting.meetingCode
                CloudTracker.commitFail( "avmeeting", "av_invite_meeting", error?.errorCode, error?.errorMsg, args)

            }

        }))
    }

    /**
     * 获取会议列表
     */
    override fun getMeeting(): CancelableRequest? {
        // Delegates entirely to MeetingApiManager.getImBannerList and returns its handle
        // unchanged; nothing in this class builds a request here.
        return MeetingApiManager.getImBannerList()
    }

    /**
     * 离开会议
     */
    override fun getActiveMeeting(): CancelableRequest? {
        // A null join config, a null detail config or an empty UUID all count as missing. In those
        // cases no request is sent, only an error is logged, and a shared no-op is returned.
        if (TextUtils.isEmpty(MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingUUID)) {
            Logger4.e(tagName, "leaveMeeting meeting error =  meetingUUID is empty")
            return EmptyCallLeaveNoUuid
        }
        // Uses send rather than sendRequest, and the UUID is read again from the session manager
        // to build the params. The result is only logged, with no caller callback, so success or
        // failure never reaches the caller. The trailing let/elvis returns send's result, or null
        // when no HttpClient is registered or send itself returns null.
        ServiceLocator2.getService(HttpClient::class.java)?.send(
                    NetworkRequest.Builder()
                            .baseUrl(baseUrl)
                            .path("/gov/meeting/departMeeting")
                            .param("meetingUuid", MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingUUID)
                            .param("deviceId", DeviceInfo.getInstance().getDeviceId())
                            .build(), CallbackWrapper(object : Callback2<String?> {

                override fun onSuccess(s: String?) {
                    Logger4.i(tagName, "leaveMeeting meeting success")
                }

                override fun onError(error: CallbackError?) {
                    Logger4.e(tagName,
                              "leaveMeeting meeting error = ${error?.errorCode},${error?.errorMsg}")
                 }

            }))?.let { return it } ?: return null
    }

    /**
     * 上报入会成功
     */
    override fun endMeeting() {
        // Fire-and-forget report with no return value and no tracking. It takes meetingCode and
        // bizScene from whatever join config the session manager holds at call time, and passes
        // null for both when no config exists.
        ServiceLocator2.getService(HttpClient::class.java)?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/joinSuccess")
                        .param("meetingCode", MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode)
                        .param("bizScene", MeetingSessionManager.getJoinConfig()?.bizScene)
                        .build(), CallbackWrapper(object : Callback2<String?> {
                override fun onSuccess(s: String?) {
                    Logger4.i(tagName, "joinMeetingSuccess meeting success")
                }

                override fun onError(error: CallbackError?) {
                    Logger4.e(tagName,
                              "joinMeetingSuccess meeting error = ${error?.errorCode},${error?.errorMsg}")
                }
            }))
    }

    /**
     * 查询会议人
     */
    override fun queryMemberPage(createMeetingSetting: CreateMeetingSetting,
                                 callback: Callback2<MemberListResp>): CancelableRequest? {
        // Only the meetingCode is taken from the setting; none of its other fields are sent.
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        return govRequestService?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/memberListV2")
                        .param("meetingCode", createMeetingSetting.meetingCode)
                        .build(), CallbackWrapper(object : Callback2<MemberListResp> {

            override fun onSuccess(resp: MemberListResp?) {
                callback?.onSuccess(resp)
                CloudTracker.commitSuccess( "avmeeting", "av_get_meeting_members", null)
            }

            // Here the caller is notified before the error is logged, the reverse of the create,
            // join and invite handlers.
            override fun onError(error: CallbackError?) {
                callback?.onError(error)
                Logger4.e(tagName,
                          "getMeetingMemberList error = ${error?.errorCode},${error?.errorMsg}")
                val args = HashMap<String, String?>(1)
                args["meetingCode"] = createMeetingSetting.meetingCode
                CloudTracker.commitFail( "avmeeting", "av_get_meeting_members", error?.errorCode, error?.errorMsg, args)
            }

        }))
    }

    /**
     * 拒绝会议
     */
    override fun updateMeeting(createMeetingSetting: CreateMeetingSetting) {
        // There is no caller callback and nothing to cancel: the outcome is only logged and
        // tracked.
        ServiceLocator2.getService(HttpClient::class.java)?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/refuseMeeting")
                        .param("meetingCode", createMeetingSetting.meetingCode)
                        .build(), CallbackWrapper(object : Callback2<String?> {
            override fun onSuccess(s: String?) {
                Logger4.i(tagName, "refuseMeeting meeting success")
                CloudTracker.commitSuccess( "avmeeting", "av_refuse_meeting", null)
            }

            override fun onError(error: CallbackError?) {
                Logger4.e(tagName,
                          "refuseMeeting meeting error = ${error?.errorCode},${error?.errorMsg}")
                val args = HashMap<String, String?>(1)
                args["meetingCode"] = createMeetingSetting.meetingCode
                CloudTracker.commitFail( "avmeeting", "av_refuse_meeting", error?.errorCode, error?.errorMsg, args)
            }

        }))
    }

    /**
     * 移除会议成员
     */
    override fun queryMembers(createMeetingSetting: CreateMeetingSetting,
                              callback: Callback2<MemberListResp>): CancelableRequest? {
        // The setting's members value is sent under the userId parameter. The reply is delivered
        // to the caller typed as MemberListResp.
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        return govRequestService?.sendRequest(
                NetworkRequest.Builder()
                        .baseUrl(baseUrl)
                        .path("/gov/meeting/removeMember")
                        .param("meetingCode", createMeetingSetting.meetingCode)
                        .param("userId", createMeetingSetting.members)
                        .build(), CallbackWrapper(object : Callback2<MemberListResp> {
            override fun onSuccess(resp: MemberListResp?) {
                callback?.onSuccess(resp)
                CloudTracker.commitSuccess( "avmeeting", "av_remove_member", null)
            }

            override fun onError(error: CallbackError?) {
                callback?.onError(error)
                Logger4.e(tagName,
                          "removeMember error = ${error?.errorCode},${error?.errorMsg}")
                val args = HashMap<String, String?>(1)
                args["meetingCode"] = createMeetingSetting.meetingCode
                CloudTracker.commitFail("avmeeting", "av_remove_member", error?.errorCode, error?.errorMsg, args)

            }
        }))
    }
}
