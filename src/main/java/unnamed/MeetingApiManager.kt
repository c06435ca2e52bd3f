/*
 * Singleton that builds each meeting backend request with NetworkRequest.Builder and hands it to a
 * service found through ServiceLocator2. HttpService calls pass a response class and a
 * NetworkCallback subclass, while HttpClient calls wrap a Callback2 in CallbackAdapter. Each
 * request is paired with one of the small callback classes, which forward to the caller and report
 * to CloudTracker. Methods return the service's CancelableRequest, null when that service is not
 * registered, or an Empty*Call stub when a required identifier is missing. apiHost is shared
 * state, used by the HttpClient calls and by updateMemberConfigItem.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.model.ApprovalDataInfo
import com.alibaba.alimeeting.uisdk.model.ConfigItem
import com.alibaba.alimeeting.uisdk.model.MeetingConfigInfo
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MeetingListModel
import com.alibaba.taurus.avmeeting.impl.model.UpdateMeetingConfigItemResult
import com.alibaba.taurus.config.ConfigService

object MeetingApiManager {
    /**
     * Several callback classes also use this as their log tag.
     */
    internal var TAG = "AVMeetingApiManager"
    private var apiHost = ""
        get() {
            if (field.isEmpty()) {
                // Assigning field caches the host. If ConfigService or its env config is absent,
                // ?: stores "" again, so the next read repeats the lookup.
                field = ServiceLocator2.getService(ConfigService::class.java)?.getEnvConfig()?.getHost(2) ?: ""
            }
            return field
        }

    /**
     * Resolved on first access to this object, and again on use while still empty. Env config
     * changes made after a host is found never reach apiHost.
     */
    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this
        // assignment replaces the "" set just above.
        apiHost = ServiceLocator2.getService(ConfigService::class.java)?.getEnvConfig()?.getHost(
            2,
        ) ?: ""
    }

    /**
     * Sends one member's config key and value through HttpService with host apiHost and a Void
     * response. UpdateMemberConfigCallback relays the outcome to callback, which is required here.
     */
    fun updateMemberConfigItem(
        meetingCode: String,
        userId: String,
        configItem: ConfigItem,
        callback: Callback2<Void?>,
    ): CancelableRequest? {
        // Returns null when ServiceLocator2 has no HttpService; in that case callback is never
        // invoked.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/updateMemberConfigItem")
                .addParam("meetingCode", meetingCode)
                .addParam("userId", userId)
                .addParam("key", configItem.key)
                .addParam("val", configItem.`val`)
                .build(),
            Void::class.java,
            UpdateMemberConfigCallback(callback, meetingCode, configItem),
        )
    }

    /** One member's config item, answered on a two-sided Callback (the meeting screen's form). */
    fun updateMeetingConfigItem(
        meetingCode: String,
        userId: String,
        configItem: ConfigItem,
        callback: Callback<Void, CallbackError>,
    ): CancelableRequest? = updateMemberConfigItem(meetingCode, userId, configItem, object : Callback2<Void?> {
        override fun onSuccess(data: Void?) = callback.onSuccess(data)

        override fun onError(error: CallbackError?) = callback.onError(error)
    })

    // 获取待审批列表
    fun getApprovalList(
        meetingId: String,
        callback: NetworkCallback<ApprovalDataInfo?>,
    ): CancelableRequest? {
        // Sets no host and sends the caller's meetingId under the key "meetingCode";
        // ApprovalListCallback relays the decoded ApprovalDataInfo.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/liveJoinMeetingApprovalList")
                .addParam("meetingCode", meetingId)
                .build(),
            ApprovalDataInfo::class.java,
            ApprovalListCallback(callback, meetingId),
        )
    }

    // 查询会议中可设置的全量配置子项列表
    fun getMeetingConfigList(
        meetingCode: String,
        callback: Callback2<MeetingConfigInfo?>,
    ): CancelableRequest? {
        // This HttpClient call passes no response class. CallbackAdapter bridges it to
        // MeetingConfigCallback, which relays the result to callback.
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/meetingConfigList")
                .addParam("meetingCode", meetingCode)
                .build(),
            CallbackAdapter(
                MeetingConfigCallback(callback, meetingCode)
            ),
        )
    }

    // 更新会议配置子项值

    fun updateMeetingConfigItem(
        meetingCode: String,
        configItem: ConfigItem,
        extraInfo: String?,
        callback: NetworkCallback<UpdateMeetingConfigItemResult?>,
    ): CancelableRequest? {
        // Sends key, value and extraInfo; extraInfo may be null and is handed to addParam as is.
        // The reply is decoded as UpdateMeetingConfigItemResult.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder().path("/gov/meeting/updateMeetingConfigItem")
                .addParam("meetingCode", meetingCode)
                .addParam("key", configItem.key)
                .addParam("val", configItem.`val`)
                .addParam("extraInfo", extraInfo)
                .build(),
            UpdateMeetingConfigItemResult::class.java,
            UpdateConfigItemCallback(callback, meetingCode),
        )
    }

    // 审批呼入请求
    fun approveLiveJoin(
        applyRecId: String,
        applyRes: String,
        callback: NetworkCallback<String?>,
    ): CancelableRequest? {
        // The reply is read as a String and passed on unchanged by ApproveLiveJoinCallback.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/approveLiveJoinMeeting")
                .addParam("applyRes", applyRes)
                .addParam("applyRecId", applyRecId)
                .build(),
            String::class.java,
            ApproveLiveJoinCallback(callback),
        )
    }

    /**
     * Takes no caller callback, so the result reaches only SortMembersCallback, which logs and
     * tracks it.
     */
    fun sortMembers(
        meetingId: String?,
        userIds: String,
    ): CancelableRequest? {
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/sortMember")
                .addParam("meetingCode", meetingId)
                .addParam("userIds", userIds)
                .build(),
            CallbackAdapter(SortMembersCallback(meetingId)),
        )
    }

    /**
     * Sends the same path and params as sortMembers. Only the callback differs:
     * SortAllMembersCallback also shows a toast on failure.
     */
    fun sortAllMembers(
        meetingId: String?,
        userIds: String,
    ): CancelableRequest? {
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/sortMember")
                .addParam("meetingCode", meetingId)
                .addParam("userIds", userIds)
                .build(),
            CallbackAdapter(SortAllMembersCallback(meetingId)),
        )
    }

    /**
     * callback defaults to null, so a bare getImBannerList() still sends the request and tracks
     * the result, but nobody receives the list.
     */
    fun getImBannerList(callback: Callback2<List<MeetingListModel>?>? = null): CancelableRequest? {
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/imBannerList")
                .build(),
            CallbackAdapter(ImBannerListCallback(callback)),
        )
    }

    /**
     * The caller's meetingId is sent, and tracked, under the name meetingCode.
     */
    fun closeImBanner(
        meetingId: String?,
        callback: Callback2<String?>?,
    ): CancelableRequest? {
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            NetworkRequest.Builder().host(apiHost).path("/gov/meeting/closeBanner")
                .addParam("meetingCode", meetingId)
                .build(),
            CallbackAdapter(CloseBannerCallback(callback, meetingId)),
        )
    }

    /**
     * The type param is fixed to "app". UploadLayoutCallback only logs and tracks, so callers get
     * no outcome, only the returned handle.
     */
    fun uploadLayoutInfo(
        meetingCode: String,
        layout: String,
    ): CancelableRequest? {
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/uploadLayoutInfo")
                .addParam("meetingCode", meetingCode)
                .addParam("layout", layout)
                .addParam("type", "app")
                .build(),
            Void::class.java,
            UploadLayoutCallback(meetingCode, layout),
        )
    }

    // 呼叫会议所有成员
    fun callAllMembers(
        meetingId: String?,
        callback: NetworkCallback<String?>?,
    ): CancelableRequest? {
        // Like startMeeting, this sends the id under the key "meetingId"; a null id is still
        // passed to addParam.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder().path("/gov/meeting/callAll")
                .addParam("meetingId", meetingId)
                .build(),
            String::class.java,
            CallAllCallback(callback, meetingId),
        )
    }

    // 开始会议
    fun startMeeting(
        meetingId: String?,
        callback: NetworkCallback<CreateMeetingResp?>?,
    ): CancelableRequest? {
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder().path("/gov/meeting/startMeeting")
                .addParam("meetingId", meetingId)
                .build(),
            CreateMeetingResp::class.java,
            StartMeetingCallback(callback, meetingId),
        )
    }

    // 重新开始会议
    fun reCreateMeeting(
        createMeetingSetting: CreateMeetingSetting,
        meetingCodeNew: String?,
        callback: NetworkCallback<CreateMeetingResp?>,
    ): CancelableRequest? {
        // The builder is kept open so meetingCodeNew can be added only when non-empty. For
        // example, null or "" sends just the four setting fields.
        val request = NetworkRequest.Builder().path("/gov/meeting/reCreateMeetingV2")
            .addParam("meetingCode", createMeetingSetting.meetingCode)
            .addParam("meetingType", createMeetingSetting.meetingType)
            .addParam("meetingName", createMeetingSetting.meetingName)
            .addParam("bizScene", createMeetingSetting.bizScene)
        if (!TextUtils.isEmpty(meetingCodeNew)) {
            request.addParam("meetingCodeNew", meetingCodeNew)
        }
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            request.build(),
            CreateMeetingResp::class.java,
            ReCreateMeetingCallback(
                System.currentTimeMillis(),
                callback,
                createMeetingSetting,
                meetingCodeNew
            ),
        )
    }

    /**
     * Takes the meeting UUID from MeetingSessionManager's join config rather than from a
     * parameter. bizScene defaults to "", which TextUtils.isEmpty treats like null, so the default
     * sends no bizScene.
     */
    fun finishMeeting(bizScene: String? = ""): CancelableRequest? {
        val request = NetworkRequest.Builder()
            .host(apiHost)
            .path("/gov/meeting/finishMeeting")
            .addParam("meetingUuid", MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingUUID)
            .addParam("deviceId", DeviceInfo.getInstance().getDeviceId())
        if (!TextUtils.isEmpty(bizScene)) {
            request.addParam("bizScene", bizScene)
        }
        // The UUID is read again for this guard. When it is null or empty, no request is sent,
        // FinishMeetingCallback never runs, and the caller gets the non-null EmptyFinishCall.
        val meetingUuid = MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingUUID
        if (TextUtils.isEmpty(meetingUuid)) {
            Logger4.e(TAG, "finishMeeting meetingUuid is null")
            return EmptyFinishCall
        }
        return ServiceLocator2.getService(HttpClient::class.java)?.request(
            request.build(),
            CallbackAdapter(FinishMeetingCallback(meetingUuid, bizScene)),
        )
    }

    // 查询会议信息
    fun getMeetingInfo(
        meetingId: String?,
        callback: NetworkCallback<CreateMeetingResp?>?,
    ): CancelableRequest? {
        // This test catches both null (null != true) and "" (false != true).
        if (meetingId?.isNotEmpty() != true) {
            Logger4.e(TAG, "getMeetingInfo error, meetingCode is empty")
            // The caller is failed synchronously with code "-1" before this method returns, so it
            // must be ready for handleError during the call.
            callback?.handleError(CallbackError("-1", "meetingCode is empty"))
            // Returns a non-null stub so the caller can still call cancel(), which does nothing.
            return EmptyMeetingInfoCall
        }
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/meetingInfo")
                .addParam("meetingCode", meetingId)
                .build(),
            CreateMeetingResp::class.java,
            MeetingInfoCallback(callback, meetingId),
        )
    }

    /**
     * Uses the same guard and "-1" error as getMeetingInfo, but queries meetingInfoForJoin and
     * reports through PreMeetingInfoCallback.
     */
    fun getPreMeetingInfo(
        meetingId: String?,
        callback: NetworkCallback<CreateMeetingResp?>?,
    ): CancelableRequest? {
        if (meetingId?.isNotEmpty() != true) {
            Logger4.e(TAG, "getPreMeetingInfo error, meetingCode is empty")
            callback?.handleError(CallbackError("-1", "meetingCode is empty"))
            return EmptyPreMeetingInfoCall
        }
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/meetingInfoForJoin")
                .addParam("meetingCode", meetingId)
                .build(),
            CreateMeetingResp::class.java,
            PreMeetingInfoCallback(callback, meetingId),
        )
    }

    // 预检查
    fun prepareMeeting(
        bizScene: String?,
        callback: NetworkCallback<CreateMeetingResp?>?,
    ): CancelableRequest? {
        // bizScene is sent even when null; PrepareCallback adds it to failure params only when it
        // is non-empty.
        return ServiceLocator2.getService(HttpService::class.java)?.request(
            NetworkRequest.Builder()
                .path("/gov/meeting/prepare")
                .addParam("bizScene", bizScene)
                .build(),
            CreateMeetingResp::class.java,
            PrepareCallback(callback, bizScene),
        )
    }

    // gov创建会议接口
    fun govCreateMeeting(
        createMeetingSetting: CreateMeetingSetting,
        callback: NetworkCallback<CreateMeetingResp?>?,
    ): CancelableRequest? {
        // The name, members, type, device id and scene are always added. meetingCode is added only
        // when non-empty, so an empty code sends no meetingCode key.
        val request = NetworkRequest.Builder().path("/gov/meeting/govCreateMeetingV2")
            .addParam("meetingName", createMeetingSetting.meetingName)
            .addParam("members", createMeetingSetting.members)
            .addParam("meetingType", createMeetingSetting.meetingType)
            .addParam("deviceId", DeviceInfo.getInstance().getDeviceId())
            .addParam("bizScene", createMeetingSetting.bizScene)
        if (!TextUtils.isEmpty(createMeetingSetting.meetingCode)) {
            request.addParam("meetingCode", createMeetingSetting.meetingCode)
        }

        return ServiceLocator2.getService(HttpService::class.java)?.request(
            request.build(),
            CreateMeetingResp::class.java,
            CreateMeetingV2Callback(callback),
        )
    }
}
