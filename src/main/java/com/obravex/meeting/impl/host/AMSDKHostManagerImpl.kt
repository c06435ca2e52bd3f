/*
 * Keeps the host and permission state of one meeting and turns JSON notifications from the server
 * into callbacks for the app. It holds three pieces of state: the meeting-wide permission flags,
 * the last join options seen for each client, and the hosts keyed by member UUID. The notify and
 * handle methods parse the payloads with fastjson, update that state, and pass events through
 * AMSDKHostMainThreadCallBackImpl, which forwards them to its delegate on the main thread. Several
 * handlers end by asking the client message bridge to refresh the member list. Confirmations go
 * back over the meeting message channel, and when that channel is absent a warning is logged
 * instead.
 */
package com.obravex.meeting.impl.host

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.host.AMSDKPermission
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import com.obravex.meeting.impl.entity.AMSDKMeetingInfo
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.impl.status.AMSDKChannelMsgBody
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import java.io.Serializable
import java.util.UUID
import unnamed.ChannelCallback
import unnamed.HostManager
import unnamed.HostPermissionListener
import unnamed.JoinOptions
import unnamed.MainThread2
import unnamed.MediaState
import unnamed.MeetingCallback
import unnamed.MeetingClient
import unnamed.MeetingEventListener
import unnamed.MeetingLogger2
import unnamed.MeetingTracker
import unnamed.MemberInfo
import unnamed.MsgChannel
import unnamed.PermissionCallback

/**
 * Implements HostManager on top of the meeting manager, which it uses to resolve clients by UUID,
 * to find the publisher client and the message bridge, and to store the lock status.
 */
class AMSDKHostManagerImpl constructor(internal val meetingManager: AMSDKMeetingManagerImpl) : HostManager {

    /**
     * Created lazily with no delegate. Each of its callbacks does nothing while the delegate is
     * null, so events raised before a delegate is set are dropped.
     */
    private val hostCallBack: AMSDKHostMainThreadCallBackImpl by lazy { AMSDKHostMainThreadCallBackImpl(null) }

    /**
     * Meeting-wide permission flags. notifyMeetingPermissionChanged and
     * AppointmentPrivilegeListener change its fields in place, and initHostInfo replaces the whole
     * object only when it is given a non-null entity.
     */
    internal var permissionEntity: AMSDKPermissionEntity = AMSDKPermissionEntity()
    /**
     * The last JoinOptions stored for each client UUID. updateClientPermission compares new values
     * against this entry, so a client with no entry yet is stored without any callback.
     */
    private val clientPermissions: HashMap<String, JoinOptions> = HashMap<String, JoinOptions>()
    /**
     * Hosts keyed by member UUID. Having a key in this map is the whole test in isHostClient.
     */
    private val hostInfos = HashMap<String, MemberInfo>()


    /**
     * Seeds the state at join. A null entity keeps the current flags. Each host entry replaces any
     * earlier record with the same UUID, so for duplicates the last one in the list wins. Entries
     * with an empty UUID are skipped.
     */
    fun initHostInfo(entity: AMSDKPermissionEntity?, masterInfos: List<AMSDKMeetingInfo.AMSDKHostInfo>?) {
        permissionEntity = entity ?: permissionEntity
        masterInfos?.forEach { masterInfo ->
            if (hostInfos.containsKey(masterInfo.memberUUID)) {
                hostInfos.remove(masterInfo.memberUUID)
            }
            if (TextUtils.isEmpty(masterInfo.memberUUID)) {
                return@forEach
            }
            // A null empId or displayName is stored as an empty string, so MemberInfo never gets
            // nulls from here.
            hostInfos[masterInfo.memberUUID] = MemberInfo(masterInfo.empId ?: "", masterInfo.displayName
                    ?: "", masterInfo.memberUUID)
        }
        MeetingLogger2.debug(TAG) {
            "initHostInfo permission:" + JSON.toJSONString(permissionEntity) + " " + JSON.toJSONString(
                    hostInfos)
        }
    }

    /**
     * 释放
     */
    fun reset() {
        // Clears the client and host maps and detaches the callback delegate. permissionEntity is
        // left as it is until the next initHostInfo with a non-null entity.
        clientPermissions.clear()
        hostInfos.clear()
        hostCallBack.setDelegate(null)
    }


    /**
     * Returns true only when the stored options for the client were replaced. A null entity, or
     * one that matches the stored audio, video and share flags, returns false and changes nothing.
     */
    @Synchronized
    override fun updateClientPermission(clientUuid: String, permissionEntity: AMSDKPermissionEntity?,
                               needDispatch: Boolean): Boolean {
        if (permissionEntity == null) {
            return false
        }
        val currentJoinOptions = clientPermissions[clientUuid]
        // The comparison covers audio, video and share only. Example: stored (true, false, true)
        // and an entity with the same three flags but a different chat flag gives false here, so
        // nothing is stored.
        if (!hasPermissionChanged(currentJoinOptions, permissionEntity)) {
            return false
        }
        // chat is not part of JoinOptions, so it is dropped at this point.
        val newOptions: JoinOptions = buildPermissionState(permissionEntity)

        clientPermissions.remove(clientUuid)
        clientPermissions[clientUuid] = newOptions
        val client = meetingManager.getClient(clientUuid)
        MeetingLogger2.debug(TAG) {
            "updateClientPermission client:$client permission:" + JSON.toJSONString(newOptions)
        }
        // Callbacks fire only when there was an earlier entry, the caller asked for dispatch, and
        // the client can be resolved. Each flag that differs raises its own callback. Example:
        // audio false→true and share true→false raise UnMuteAudio=true and then ShareScreen=false.
        if (currentJoinOptions != null && needDispatch && client != null) {
            if (currentJoinOptions.unMuteAudio != newOptions.unMuteAudio) {
                hostCallBack.onPermissionChanged(client, AMSDKPermission.UnMuteAudio,
                        newOptions.unMuteAudio)
            }
            if (currentJoinOptions.unMuteVideo != newOptions.unMuteVideo) {
                hostCallBack.onPermissionChanged(client, AMSDKPermission.UnMuteVideo,
                        newOptions.unMuteVideo)
            }
            if (currentJoinOptions.share != newOptions.share) {
                hostCallBack.onPermissionChanged(client, AMSDKPermission.ShareScreen,
                        newOptions.share)
            }
        }
        return true
    }


    /**
     *更新服务端通知的与会者权限内容
     */
    fun notifyClientPermissionChanged(
            responseContent: String?) {
        try {
            // A null result, an empty memberUUID or a missing privilege object ends the method
            // quietly. Parse exceptions are caught and only logged.
            val notify = JSON.parseObject(responseContent, AMSDKClientPermissionNotify::class.java)
            if (notify == null || TextUtils.isEmpty(notify.memberUUID)
                    || notify.memberPrivilege == null) {
                return
            }
            // Passes true for needDispatch, so a change pushed by the server can reach the
            // delegate once the client already has a stored entry.
            updateClientPermission(notify.memberUUID!!, notify.memberPrivilege, true)
        } catch (e: Exception) {
            MeetingLogger2.warn(TAG) { "notifyClientPermissionChanged parse error" }
        }
    }



    /**
     * 通知主持人上线
     */
    @Synchronized
    fun notifyHostOnlineEvent(response: String?) {
        // Declared outside the try so that a parse failure leaves it null and the null check below
        // ends the method.
        var masterInfo: AMSDKMeetingInfo.AMSDKHostInfo? = null
        try {
            val jsonObject = JSON.parseObject(response)
            val masterMemberInfo = jsonObject.getString("masterMemberInfo")
            masterInfo = JSON.parseObject(masterMemberInfo, AMSDKMeetingInfo.AMSDKHostInfo::class.java)
        } catch (ignore: Exception) {
            MeetingLogger2.warn(TAG) { "notifyHostOnlineEvent parse error" }
        }

        MeetingLogger2.info(TAG) { "notifyHostOnlineEvent masterInfo:" + JSON.toJSONString(masterInfo) }
        // Returns both when parsing failed and when the payload had no memberUUID.
        if (masterInfo?.memberUUID == null) {
            return
        }
        // The host record is stored even when the client cannot be resolved below. Only the
        // callback depends on that lookup.
        upsertHostInfo(masterInfo.memberUUID, masterInfo.displayName, masterInfo.empId)

        val client = meetingManager.getClient(masterInfo.memberUUID)
        if (client != null) {
            hostCallBack.onHostAssigned(client)
        }
    }

    /**
     * 会议权限改变通知 每个字段单独处理
     */
    fun notifyMeetingPermissionChanged(
            responseContent: String?) {
        try {
            // Handles each of the four flags on its own: a key that is missing or empty leaves
            // that flag unchanged. modifyList is created only once some flag actually differs.
            val json: JSONObject = JSON.parseObject(responseContent)
            val privilegeStr = json.getString("appointmentPrivilege")
            if (TextUtils.isEmpty(privilegeStr)) {
                return
            }
            val privilegeJsonObject = JSON.parseObject(privilegeStr)
            var modifyList: ArrayList<AMSDKPermission>? = null
            // Example: the stored unAudioMute is true and the payload has "unAudioMute":"false".
            // parsePermissionFlag gives false, which differs, so UnMuteAudio is added and the
            // stored flag becomes false.
            var permission = parsePermissionFlag(privilegeJsonObject, "unAudioMute")
            if (permission != null) {
                if (permissionEntity.unAudioMute != permission) {
                    modifyList = java.util.ArrayList<AMSDKPermission>()
                    modifyList.add(AMSDKPermission.UnMuteAudio)
                }
                permissionEntity.unAudioMute = permission
            }
            permission = parsePermissionFlag(privilegeJsonObject, "unVideoMute")
            if (permission != null) {
                if (permissionEntity.unVideoMute != permission) {
                    if (modifyList == null) {
                        modifyList = java.util.ArrayList<AMSDKPermission>()
                    }
                    modifyList.add(AMSDKPermission.UnMuteVideo)
                }
                permissionEntity.unVideoMute = permission
            }
            permission = parsePermissionFlag(privilegeJsonObject, "share")
            if (permission != null) {
                if (permissionEntity.share != permission) {
                    if (modifyList == null) {
                        modifyList = java.util.ArrayList<AMSDKPermission>()
                    }
                    modifyList.add(AMSDKPermission.ShareScreen)
                }
                permissionEntity.share = permission
            }
            permission = parsePermissionFlag(privilegeJsonObject, "chat")
            if (permission != null) {
                if (permissionEntity.chat != permission) {
                    if (modifyList == null) {
                        modifyList = java.util.ArrayList<AMSDKPermission>()
                    }
                    modifyList.add(AMSDKPermission.Chat)
                }
                permissionEntity.chat = permission
            }
            // Raises one batched callback. It carries a full MediaState snapshot after all four
            // updates, and the changed items in the order audio, video, share, chat.
            if (modifyList != null && !modifyList.isEmpty()) {
                hostCallBack.onPermissionsChanged(buildMeetingPermissions(
                        permissionEntity), modifyList)
            }
        } catch (e: Exception) {
            MeetingLogger2.warn(TAG) { "notifyMeetingPermissionChanged parse error" }
        }

        // Outside the try, so the member list is refreshed even when the payload failed to parse.
        notifyMemberListUpdated()
    }

    /**
     * 解析附带[key]的权限
     */
    private fun parsePermissionFlag(privilegeJsonObject: JSONObject?,
                                    key: String): Boolean? {
        // Returns null when the object or the key is absent or the value is empty. Otherwise the
        // result is true only for "true" in any letter case. For example, "TRUE" gives true and
        // "1" gives false.
        val isAllow = privilegeJsonObject?.getString(key)
        return if (TextUtils.isEmpty(isAllow)) {
            null
        } else isAllow.equals("true", true)
    }

    /**
     * 更新[hostInfos]中包含的主持人信息
     */
    private fun upsertHostInfo(memberUUID: String, displayName: String?, empId: String?) {
        // An existing record is updated in place, and a null argument keeps the old value. A new
        // record gets empty strings for null values.
        if (hostInfos.containsKey(memberUUID)) {
            hostInfos[memberUUID]?.apply {
                this.empId = empId ?: this.empId
                this.displayName = displayName ?: this.displayName
            }
        } else {
            hostInfos[memberUUID] = MemberInfo(empId ?: "", displayName ?: "", memberUUID)
        }
    }


    override fun isHostClient(clientUuid: String): Boolean = hostInfos.containsKey(clientUuid)

    /**
     * Does something only when the local member is already listed as a host. It then broadcasts
     * masteronlinenotify. If the channel is missing, both the channel warning and the given error
     * logger run, and nothing is sent.
     */
    fun onMeetingJoined() {
        val selfUuid = meetingManager.memberManager.selfMemberUuid
        MeetingLogger2.info(TAG) {
            "onMeetingJoined $selfUuid  " + JSON.toJSONString(hostInfos)
        }
        if (!hostInfos.containsKey(selfUuid)) {
            return
        }
        // 自己是主持人 通知自己已上线
        obtainMessageChannel(
                "hostOnlineBroadCast",
                { code, message -> MeetingLogger2.warn(TAG) { "hostOnlineBroadCast $code $message" } }
        )?.sendMessage(
                AMSDKChannelMsgBody(
                        "meeting_control", "masteronlinenotify", null
                ), MasterOnlineCallback()
        )
    }

    /**
     * Reads the publisher from the meeting manager and does nothing when there is none. The
     * publisher is stored as a host under its sessionId, using an empty string when that is null.
     * The set is then confirmed and the member list refreshed.
     */
    fun handlePublisherUpdate(publisherClientId: String?, messageResponse: AMSDKWSMessageResponse) {
        meetingManager.publisherClient?.let { client ->
            upsertHostInfo(client.sessionId ?: "", client.displayName, client.userId)
            // Uses the request id of the incoming response. When the response has none, a random
            // UUID is used so the confirmation still carries an id.
            confirmSetToHost(messageResponse.requestId ?: UUID.randomUUID().toString())
            notifyMemberListUpdated()
        }
    }

    /**
     * Reads masterMemberInfo, records that member as a host, and raises onHostAssigned when the
     * client is known. The member list refresh below runs whether parsing succeeded or not.
     */
    fun notifyHostSet(data: String?) {
        try {
            MeetingLogger2.debug(TAG) { "notifyHostSet $data" }
            val jsonObject = JSON.parseObject(data)
            val masterMemberInfo = jsonObject.getString("masterMemberInfo")
            val hostInfo = JSON.parseObject(masterMemberInfo, AMSDKMeetingInfo.AMSDKHostInfo::class.java)
            if (hostInfo != null) {
                upsertHostInfo(hostInfo.memberUUID, hostInfo.displayName, hostInfo.empId)
                val client = meetingManager.getClient(hostInfo.memberUUID)
                if (client != null) {
                    hostCallBack.onHostAssigned(client)
                }
            }
        } catch (e: Exception) {
            logHostWarn("appointmentmastersetnotify", null, data, e)
        }
        notifyMemberListUpdated()
    }

    /**
     * Sends appointmentmastersetconfirm and echoes the request id. Without a channel, only the
     * warning from obtainMessageChannel is recorded.
     */
    private fun confirmSetToHost(requestId: String?) {
        obtainMessageChannel("confirmSetToHost")?.sendMessage(
                AMSDKChannelMsgBody("meeting_control", "appointmentmastersetconfirm", null,
                        requestId, true), MasterSetCallback())
    }

    /**
     * Posts an internal request to refresh the member list. This does nothing when the meeting has
     * no message bridge.
     */
    private fun notifyMemberListUpdated() {
        val messageBridge = meetingManager.clientMessageBridge
        messageBridge?.sendMessage("updateMemberListInternal")
    }

    /**
     * The lock flag defaults to false, so a payload without appointmentLockFlag is treated as
     * unlocked. The status is stored in the meeting manager before the delegate is told.
     */
    fun notifyMeetingLockStatusChanged(data: String?) {
        try {
            val notify = JSON.parseObject(data, AMSDKHostNotify::class.java)
            meetingManager.innerStatus.setAppointmentLocked(notify.appointmentLockFlag)

            MeetingLogger2.debug(TAG) {
                "notifyMeetingLockStatusChanged ${notify.appointmentLockFlag}"
            }
            hostCallBack.onHostEnabledChanged(notify.appointmentLockFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the named member from the hosts and raises onHostRemoved only if the client can be
     * resolved. The member list is refreshed even when parsing fails.
     */
    fun notifyHostRecycled(data: String?) {
        try {
            MeetingLogger2.debug(TAG) {
                "notifyHostRecycled $data"
            }
            val jsonObject = JSON.parseObject(data)
            val masterMemberInfo = jsonObject.getString("masterMemberInfo")
            val hostInfo = JSON.parseObject(masterMemberInfo, AMSDKMeetingInfo.AMSDKHostInfo::class.java)
            if (hostInfo != null) {
                hostInfos.remove(hostInfo.memberUUID)
                val client = meetingManager.getClient(hostInfo.memberUUID)
                if (client != null) {
                    hostCallBack.onHostRemoved(client)
                }
            }
        } catch (e: Exception) {
           logHostWarn("appointmentmasterrecyclenotify", null, data, e)
        }
        notifyMemberListUpdated()
    }

    /**
     * Sends appointmentmasterrecycleconfirm, echoing the request id of the incoming message.
     */
    fun confirmHostRecycled(data: String?, semaphoreResponse: AMSDKWSMessageResponse) {
        obtainMessageChannel("confirmHostRecycled")?.sendMessage(
                AMSDKChannelMsgBody("meeting_control", "appointmentmasterrecycleconfirm", null,
                        semaphoreResponse.requestId, true), MasterRecycleCallback())
    }

    /**
     * Forwards a member's permission request to the host delegate. Unknown operation types and
     * unresolvable clients are dropped without a callback. applyTime is 0 when the payload leaves
     * it out.
     */
    fun handlePermissionApply(data: String?, semaphoreResponse: AMSDKWSMessageResponse) {
        try {
            val applyEntity = JSON.parseObject(data, AMSDKPermissionApplyEntity::class.java)
            if (applyEntity != null) {
                val applyTime = applyEntity.applyTime
                val client = meetingManager.getClient(applyEntity.memberUUID)
                val permission = toPermission(applyEntity.operationType)
                if (client != null && permission != null) {
                    hostCallBack.onPermissionDelayed(client, permission, applyTime)
                }
            }
        } catch (e: Exception) {
            logHostWarn("permissionapplymasternotify", null, data, e)
        }
    }

    /**
     * Uses the same keys as the appointmentPrivilege object, so operation types and privilege
     * flags share one vocabulary. Any other value gives null.
     */
    private fun toPermission(operationType: String): AMSDKPermission? {
        return when (operationType) {
            "unAudioMute" -> AMSDKPermission.UnMuteAudio
            "unVideoMute" -> AMSDKPermission.UnMuteVideo
            "chat" -> AMSDKPermission.Chat
            "share" -> AMSDKPermission.ShareScreen
            else -> null
        }
    }


    /**
     * Handles the reply to a privilege update. It copies only the flag for the requested
     * permission from the returned appointmentPrivilege into the shared entity and raises no host
     * callback.
     */
    internal class AppointmentPrivilegeListener internal constructor(internal val hostManager: AMSDKHostManagerImpl,
                                                                    private val permission: AMSDKPermission,
                                                                    private val callback: MeetingCallback) : ChannelCallback {

        override fun onSuccess(info: String?) {
            try {
                MeetingLogger2.debug(TAG) {
                    "appointmentprivilegeupdate result: $info"
                }
                val jsonObject = JSON.parseObject(info)
                val privilegeStr = jsonObject.getString("appointmentPrivilege")
                val entity = JSON.parseObject(privilegeStr, AMSDKPermissionEntity::class.java)
                when (permission) {
                    AMSDKPermission.UnMuteAudio -> hostManager.permissionEntity.unAudioMute = entity.unAudioMute
                    AMSDKPermission.UnMuteVideo -> hostManager.permissionEntity.unVideoMute = entity.unVideoMute
                    AMSDKPermission.ShareScreen -> hostManager.permissionEntity.share = entity.share
                    AMSDKPermission.Chat -> hostManager.permissionEntity.chat = entity.chat
                    else -> {}
                }
                MeetingLogger2.debug(TAG) {
                    "appointmentprivilegeupdate permission:" + JSON.toJSONString(hostManager.permissionEntity)
                }
            } catch (e: Exception) {
                logHostWarn("appointmentprivilegeupdate", null, info, e)
            } finally {
                // Runs in finally, so the caller is told of success even when the reply could not
                // be parsed and no flag was copied.
                callback.onSuccess()
            }
        }

        /**
         * Failures are logged, reported to the tracker, and passed on unchanged to the caller.
         */
        override fun onFailure(code: String, message: String) {
            logHostApiError("appointmentprivilegeupdate", code, message)
            callback.onFailure(code, message)
        }
    }

    /**
     * Runs the delegate directly when already on the main thread, otherwise posts the call there,
     * so the caller always sees results on the main thread.
     */
    internal class PermissionCallbackWrapper(private val delegate: PermissionCallback) : PermissionCallback {
        override fun onPermissionChanged(permission: AMSDKPermission, granted: Boolean) {
            if (MainThread2.isMainThread()) {
                delegate.onPermissionChanged(permission, granted)
            } else {
                MainThread2.scheduleOn({ delegate.onPermissionChanged(permission, granted) })
            }
        }

        override fun onPermissionResult(permission: AMSDKPermission, code: String, message: String?) {
            if (MainThread2.isMainThread()) {
                delegate.onPermissionResult(permission, code, message)
            } else {
                MainThread2.scheduleOn({ delegate.onPermissionResult(permission, code, message) })
            }
        }
    }

    /**
     * Uses the same main-thread rule as PermissionCallbackWrapper, applied to MeetingEventListener
     * events.
     */
    private class ClientCallbackWrapper(val delegate: MeetingEventListener) : MeetingEventListener {
        override fun onOptionsUpdated(permission: JoinOptions) {
            if (MainThread2.isMainThread()) {
                delegate.onOptionsUpdated(permission)
            } else {
                MainThread2.scheduleOn({ delegate.onOptionsUpdated(permission) })
            }
        }

        override fun onError(code: String, message: String?) {
            if (MainThread2.isMainThread()) {
                delegate.onError(code, message)
            } else {
                MainThread2.scheduleOn({ delegate.onError(code, message) })
            }
        }
    }

    /**
     * Reads a single boolean named by key from the reply. A missing key, a null value or an
     * unparseable reply all count as not granted.
     */
    private class PermissionCallbackListener internal constructor(private val permission: AMSDKPermission, private val key: String,
                                                                  private val callback: PermissionCallback) : ChannelCallback {
        override fun onSuccess(info: String?) {
            MeetingLogger2.debug(TAG) {
                "permissioncheck result: $info"
            }
            val granted = try {
                JSON.parseObject(info).getBoolean(key) ?: false
            } catch (e: Exception) {
                false
            }
            callback.onPermissionChanged(permission, granted)
        }

        override fun onFailure(code: String, message: String) {
            // Code 94001 is reported as a plain denial through onPermissionChanged(false), without
            // logging. Every other code is logged and sent to onPermissionResult.
            if (code == "94001") {
                callback.onPermissionChanged(permission, false)
                return
            }
            logHostApiError("permissioncheck", code, message)
            callback.onPermissionResult(permission, code, message)
        }
    }

    /**
     * The reply to the online broadcast is only logged. The host state does not depend on it.
     */
    private class MasterOnlineCallback : ChannelCallback {
        override fun onSuccess(info: String?) {
            MeetingLogger2.debug(TAG) { "masteronlinenotify result: $info" }
        }

        override fun onFailure(code: String, message: String) {
            logHostApiError("masteronlinenotify", code, message)
        }
    }

    /**
     * Only logs the result of the host-set confirmation.
     */
    private class MasterSetCallback : ChannelCallback {
        override fun onSuccess(info: String?) {
            MeetingLogger2.debug(TAG) { "appointmentmastersetconfirm result: $info" }
        }

        override fun onFailure(code: String, message: String) {
            logHostApiError("appointmentmastersetconfirm", code, message)
        }
    }

    /**
     * Only logs the result of the host-recycle confirmation.
     */
    private class MasterRecycleCallback : ChannelCallback {
        override fun onSuccess(info: String?) {
            MeetingLogger2.debug(TAG) { "appointmentmasterrecycleconfirm result: $info" }
        }

        override fun onFailure(code: String, message: String) {
            logHostApiError("appointmentmasterrecycleconfirm", code, message)
        }
    }

    /**
     * Sends every host event to the main thread. A null delegate turns each event into a no-op.
     */
    internal class AMSDKHostMainThreadCallBackImpl(private var delegate: HostPermissionListener?) : HostPermissionListener {

        fun setDelegate(delegate: HostPermissionListener?) {
            this.delegate = delegate
        }

        override fun onHostAssigned(client: MeetingClient) {
            // The delegate is read once into a local. A posted lambda therefore still reaches the
            // delegate that was current when the event arrived, even if setDelegate runs in
            // between.
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onHostAssigned(client)
                } else {
                    MainThread2.scheduleOn({ delegate.onHostAssigned(client) })
                }
            }
        }

        override fun onHostRemoved(client: MeetingClient) {
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onHostRemoved(client)
                } else {
                    MainThread2.scheduleOn({ delegate.onHostRemoved(client) })
                }
            }
        }

        override fun onPermissionDelayed(client: MeetingClient, permission: AMSDKPermission,
                                         applyTimestamp: Long) {
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onPermissionDelayed(client, permission, applyTimestamp)
                } else {
                    MainThread2.scheduleOn({ delegate.onPermissionDelayed(client, permission, applyTimestamp) })
                }
            }
        }

        override fun onPermissionChanged(client: MeetingClient, permission: AMSDKPermission,
                                         granted: Boolean) {
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onPermissionChanged(client, permission, granted)
                } else {
                    MainThread2.scheduleOn({ delegate.onPermissionChanged(client, permission, granted) })
                }
            }
        }

        override fun onHostEnabledChanged(enable: Boolean) {
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onHostEnabledChanged(enable)
                } else {
                    MainThread2.scheduleOn({ delegate.onHostEnabledChanged(enable) })
                }
            }
        }

        override fun onPermissionsChanged(meetingPermissions: MediaState, changedItems: List<AMSDKPermission>) {
            val delegate = this.delegate
            if (delegate != null) {
                if (MainThread2.isMainThread()) {
                    delegate.onPermissionsChanged(meetingPermissions, changedItems)
                } else {
                    MainThread2.scheduleOn({ delegate.onPermissionsChanged(meetingPermissions, changedItems) })
                }
            }
        }
    }

    /**
     * Parse target for the lock-status notification.
     */
    private class AMSDKHostNotify : AMSDKProguardKeep, Serializable {

        /**
         * true-锁定 false-不锁定
         */
        var appointmentLockFlag = false
    }

    /**
     * Both fields are nullable, so notifyClientPermissionChanged can detect payloads that lack
     * them.
     */
    private class AMSDKClientPermissionNotify : AMSDKProguardKeep, Serializable {
        var memberUUID: String? = null
        var memberPrivilege: AMSDKPermissionEntity? = null
    }

    /**
     * The defaults apply when the payload omits a field. An empty operationType maps to no
     * permission.
     */
    private class AMSDKPermissionApplyEntity : AMSDKProguardKeep, Serializable {
        var applyTime: Long = 0
        var memberUUID: String = ""
        var operationType: String = ""
    }

    companion object {

        private const val TAG = "AMSDKHostManager"

        private val LOCK_OBJECT = Any()

        /**
         * Builds JoinOptions from the entity's audio, video and share flags. chat has no place in
         * JoinOptions.
         */
        private fun buildPermissionState(permissionEntity: AMSDKPermissionEntity): JoinOptions {
            return JoinOptions(unMuteAudio = permissionEntity.unAudioMute,
                    unMuteVideo = permissionEntity.unVideoMute,
                    share = permissionEntity.share)
        }

        /**
         * The arguments are positional, in the order audio, video, share, chat. Changing the order
         * would swap flags in the snapshot sent to the delegate.
         */
        internal fun buildMeetingPermissions(permissionEntity: AMSDKPermissionEntity): MediaState {
            return MediaState(permissionEntity.unAudioMute, permissionEntity.unVideoMute,
                    permissionEntity.share, permissionEntity.chat)
        }

        /**
         * [currentOptions]中的信息和[permissionEntity]中的是否不一致
         *
         */
        private fun hasPermissionChanged(
                currentOptions: JoinOptions?,
                permissionEntity: AMSDKPermissionEntity
        ): Boolean {
            // With no stored options, any entity counts as changed, so the first update for a
            // client is always stored.
            if (currentOptions == null) {
                return true
            }
            return !(currentOptions.unMuteAudio == permissionEntity.unAudioMute
                    && currentOptions.unMuteVideo == permissionEntity.unVideoMute
                    && currentOptions.share == permissionEntity.share)
        }

        /**
         * Writes a warning and reports a tracker event with the keys url, errCode and errMsg.
         */
        internal fun logHostApiError(action: String, code: String?, message: String?) {
            MeetingLogger2.warn("AMSDKHostManager") { "apiError url:$action code:$code msg:$message" }
            MeetingTracker.reportEvent("conference", "apiError", mapOf(
                    "url" to action, "errCode" to code, "errMsg" to message))
        }


        /**
         * The message argument often carries the raw payload that failed to parse. It goes to both
         * the log and the tracker event.
         */
        private fun logHostWarn(action: String, code: String?, message: String?, e: Exception? = null) {
            MeetingLogger2.warn("AMSDKHostManager", e) { "hostWarn action:$action code:$code msg:$message" }
            MeetingTracker.reportEvent("conference", "hostWarn", mapOf(
                    "action" to action, "warnCode" to code, "warnMsg" to message))
        }
    }

    /**
     * Returns null when either the message bridge or its channel is missing. Callers use a safe
     * call, so sending is skipped in that case.
     */
    private fun obtainMessageChannel(
            logEvent: String,
            errorLogger: ((String, String) -> Unit)? = null
    ): MsgChannel? {
        val messageChannel = meetingManager.clientMessageBridge?.getMsgChannel()
        if (messageChannel == null) {
            reportChannelError(logEvent)
            errorLogger?.let {
                it(AMSDKErrorCode.UNEXPECTED_STATUS.name, "meeting channel is null")
            }
        }
        return messageChannel
    }

    /**
     * Logs and reports a missing message channel as a host warning, tagged with the caller's event
     * name.
     */
    private fun reportChannelError(logEvent: String) {
        logHostWarn(logEvent, null, "messageChannel is empty")
    }


}
