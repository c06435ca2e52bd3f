/*
 * Holds in-meeting state as LiveData for the UI and sends meeting and member setting changes
 * through MeetingApiManager. Once addMsgReceiver has subscribed MeetingMessageReceiver with the IM
 * service, system messages on the "updateMeeting" channel are parsed as MemberListSync, checked
 * against the current meeting code and handed to applyUpdate, which maps each action type onto one
 * LiveData field or a tip. removeMsgReceiver stops this with the same receiver instance, which
 * keeps a reference to this view model. Outgoing updates read the meeting code from
 * MeetingSessionManager's join config and send nothing when it is empty.
 */
package com.alibaba.taurus.avmeeting.impl.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.support.annotation.WorkerThread
import android.text.TextUtils

import com.alibaba.alimeeting.uisdk.model.ApprovalDataInfo
import com.alibaba.alimeeting.uisdk.model.ConfigItem
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.model.MemberListSync
import com.alibaba.taurus.avmeeting.impl.model.UpdateMeetingConfigItemResult
import com.alibaba.taurus.im.base.idl.SysMsgModel

import kotlin.Pair

import unnamed.CallbackError
import unnamed.Callback2
import unnamed.CancelableRequest
import unnamed.IMService2
import unnamed.ListCallback
import unnamed.Logger4
import unnamed.LoginManager
import unnamed.MeetingApiManager
import unnamed.MeetingSessionManager
import unnamed.MeetingTips
import unnamed.NetworkCallback
import unnamed.R2
import unnamed.ServiceLocator2

class MeetingOperateViewModel : ViewModel() {
    private val tag = "MeetingOperateViewModel"

    val flagLive = MutableLiveData<Boolean>()
    val stateLive = MutableLiveData<Boolean>()
    val removedUserIdLive = MutableLiveData<String>()
    val statusLive = MutableLiveData<Boolean>()
    val meetingEndLive = MutableLiveData<Boolean>()
    val allSpeechLive = MutableLiveData<Boolean>()
    val meetingToLiveLive = MutableLiveData<Boolean>()
    /**
     * Only set from non-negative liveUserNum values, so a negative count keeps the last one shown.
     */
    val liveUserNumLive = MutableLiveData<Int>()

    var allNoTalkLive = MutableLiveData<Boolean>()
    var newMemberNoVoiceLive = MutableLiveData<Boolean>()

    /**
     * getCanInviteNotJoinedLiveData returns this same object, so observers of either see identical
     * values.
     */
    val allowInviteOthersLive = MutableLiveData<Boolean>()
    val allowCallOthersLive = MutableLiveData<Boolean>()

    /** The host's live switch in the settings sheet, set before the meeting goes live. */
    val liveSwitchState = MutableLiveData<Boolean>()

    /** Whether members may invite the ones who have not joined: follows the meeting's "allow invite others" option. */
    fun getCanInviteNotJoinedLiveData(): MutableLiveData<Boolean> = allowInviteOthersLive

    val allMemberCameraLive = MutableLiveData<Boolean>()
    /**
     * Pair of a member's user id and whether that member's camera is on, set only by memberCamera
     * actions with a non-empty user id.
     */
    val memberCameraLive = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Holds the locked member's user id; an empty string means the lock was turned off.
     */
    val lockedMemberLive = MutableLiveData<String>()

    // 成员会议内动作（排序、入会、离会、呼叫成员）
    val memberActionLive = MutableLiveData<Boolean>()

    /**
     * Kept as one instance so addMsgReceiver and removeMsgReceiver pass the same object to
     * subscribe and unsubscribe.
     */
    private val msgReceiver = MeetingMessageReceiver(this)

    /**
     * 会中行为更新接收类
     */
    class MeetingMessageReceiver(private val meetingOperateViewModel: MeetingOperateViewModel) : ListCallback<SysMsgModel> {
        // Returns true only for messages whose bizChannel equals "updateMeeting"; every other
        // channel is rejected.
        override fun accept(syncData: SysMsgModel): Boolean {
            return "updateMeeting" == syncData.bizChannel
        }

        @WorkerThread
        override fun onLoaded(list: MutableList<SysMsgModel?>?) {
            if (list == null || list.isEmpty()) {
                return
            }

            for (model in list) {
                if (model == null) {
                    continue
                }
                try {
                    val listSync = JSON.parseObject(model.payload, MemberListSync::class.java)
                    if (listSync?.updateInfo == null) {
                        Logger4.error(meetingOperateViewModel.tag, "listSync or updateInfo is null")
                        continue
                    }

                    if (TextUtils.isEmpty(listSync.actionType) ) {
                        Logger4.error(meetingOperateViewModel.tag, "actionType is null : ${listSync.meetingCode}")
                        continue
                    }

                    // Drops messages for any meeting other than the joined one; TextUtils.equals
                    // treats null as equal only to null, so with no join config a message passes
                    // only if its meetingCode is also null.
                    if (!TextUtils.equals(MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode, listSync.meetingCode)) {
                        Logger4.error(meetingOperateViewModel.tag, "meetingCode is  : ${listSync.meetingCode}   but now is   ${MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode}")
                        continue
                    }

                    // applyUpdate uses setValue, which LiveData accepts only on the main thread,
                    // so the work is posted through ThreadPool instead of running on this
                    // @WorkerThread callback.
                    ThreadPool.getInstance().post(Runnable {
                        meetingOperateViewModel.applyUpdate(listSync.actionType, listSync.updateInfo?.configVal, listSync.updateInfo)
                        MeetingTips.handleSyncAction(listSync.actionType, listSync.updateInfo.configVal)
                    })

                    Logger4.debug(meetingOperateViewModel.tag, "OnReceived Model bizChannel: ${model.bizChannel},payload: ${model.payload}")
                } catch (e: Exception) {
                    Logger4.error(meetingOperateViewModel.tag, "presenter onReceivedSyncData error", e)
                }
            }

        }

        override fun onStart() {
        }

    }

    /**
     * Toggle actions react only to configVal exactly "on" or "off", case-sensitive, so "ON" or
     * null changes nothing. Unknown action types reach else and are ignored here, though
     * MeetingTips.handleSyncAction still receives them.
     */
    private fun applyUpdate(actionType: String, configVal: String?, updateInfo: MemberListSync.UpdateInfoBean) {
        when (actionType) {
            "newMemberNoVoice" -> {
                if (TextUtils.equals("on", configVal)) {
                    newMemberNoVoiceLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    newMemberNoVoiceLive.setValue(false)
                }
            }
            "allNoTalk" -> {
                if (TextUtils.equals("on", configVal)) {
                    allNoTalkLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    allNoTalkLive.setValue(false)
                }
            }

            "liveUserNum" -> {
                // For example, liveUserNum 12 is published while -1 is dropped.
                if (updateInfo.liveUserNum >= 0) {
                    liveUserNumLive.setValue(updateInfo.liveUserNum)
                }
            }

            "allowInviteOthers" -> {
                if (TextUtils.equals("on", configVal)) {
                    allowInviteOthersLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    allowInviteOthersLive.setValue(false)
                }
            }
            "allowCallOthers" -> {
                if (TextUtils.equals("on", configVal)) {
                    allowCallOthersLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    allowCallOthersLive.setValue(false)
                }
            }
            "sortMember",
            "joinMeeting",
            "departMeeting",
            "callMember" -> {
                // All four actions only signal that the member list changed; LiveData notifies
                // observers on every setValue, even when the value stays true.
                memberActionLive.setValue(true)
            }

            "meetingToLive" -> {
                if (TextUtils.equals("on", configVal)) {
                    meetingToLiveLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    meetingToLiveLive.setValue(false)
                }

            }
            "allMemberSpeech" -> {
                if (TextUtils.equals("on", configVal)) {
                    allSpeechLive.setValue(true)
                } else if (TextUtils.equals("off", configVal)) {
                    allSpeechLive.setValue(false)
                }
            }

            "meetingEnd" -> {
                // Always true, so each meetingEnd message notifies observers again.
                meetingEndLive.setValue(true)
            }
            "applyForLiveJoinMeeting" -> {

            }
            "memberRemoved" -> {
                // A null or empty userId leaves the last removed id in place.
                if (!updateInfo.userId.isNullOrEmpty()) {
                    removedUserIdLive.setValue(updateInfo.userId)
                }
            }
            "memberMicrophone" -> {
                // Tips are shown only when the change targets the logged-in user; nothing is
                // stored in LiveData for microphone changes.
                if (TextUtils.equals(updateInfo.userId, LoginManager.getInstance().userId)) {
                    if (TextUtils.equals("on", configVal)) {
                        MeetingTips.showTip(R2.string.avmeeting_tip_open_you_audio)
                    } else if (TextUtils.equals("off", configVal)) {
                        MeetingTips.showTip(R2.string.avmeeting_tip_close_you_audio)
                    }
                }
            }
            "lockMember" -> {
                if (TextUtils.equals("on", configVal)) {
                    if (!updateInfo.userId.isNullOrEmpty()) {
                        lockedMemberLive.setValue(updateInfo.userId)
                    }
                } else if (TextUtils.equals("off", configVal)) {
                    // The empty string tells observers the lock is cleared, whatever user was
                    // locked before.
                    lockedMemberLive.setValue("")
                }
            }
            "allMemberCamera" -> {
                // Set to true whatever configVal says.
                allMemberCameraLive.setValue(true)
            }
            "memberCamera" -> {
                if (!updateInfo.userId.isNullOrEmpty()) {
                    if (TextUtils.equals("on", configVal)) {
                        // userId was checked non-empty just above; configVal other than "on" or
                        // "off" publishes nothing.
                        memberCameraLive.setValue(Pair(updateInfo.userId!!, true))
                    } else if (TextUtils.equals("off", configVal)) {
                        memberCameraLive.setValue(Pair(updateInfo.userId!!, false))
                    }
                }
            }
            else -> return
        }
    }

    /**
     * 更新会议配置项
     */
    fun updateConfigItem(key: String, value: String, uuid: String? = null, callback: (() -> Unit)? = null) {
        // Without a joined meeting's code the request is never sent and callback is never invoked,
        // with nothing logged.
        val meetingCode = MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode

        if (TextUtils.isEmpty(meetingCode)) {
            return
        }

        sendConfigItemUpdate(meetingCode!!, ConfigItem(key, value), uuid, object : NetworkCallback<UpdateMeetingConfigItemResult?>() {
            override fun onSuccess(result: UpdateMeetingConfigItemResult?) {
                // callback runs only on success; onError just logs, so callers get no failure
                // signal.
                callback?.invoke()
                Logger4.info(tag, "updateMeetingConfigItem $key=$value success  $result")
            }

            override fun onError(error: CallbackError) {

                Logger4.info(tag, "updateMeetingConfigItem $key=$value onError  $error")
            }
        })
    }

    /**
     * Like updateConfigItem, but hands the meeting uuid from the result to callback; callback is
     * skipped when the result is null or its meetingUuid is empty.
     */
    fun updateConfigItemWithUuid(key: String, value: String, uuid: String?, callback: ((String) -> Unit)?) {
        val meetingCode = MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode
        if (TextUtils.isEmpty(meetingCode)) {
            return
        }
        sendConfigItemUpdate(meetingCode!!, ConfigItem(key, value), uuid, object : NetworkCallback<UpdateMeetingConfigItemResult?>() {
            override fun onSuccess(result: UpdateMeetingConfigItemResult?) {
                if (result != null && !TextUtils.isEmpty(result.meetingUuid)) {
                    callback?.invoke(result.meetingUuid!!)
                }
                Logger4.info(tag, "updateMeetingConfigItem success  $result")
            }

            override fun onError(error: CallbackError) {
                Logger4.info(tag, "updateMeetingConfigItem onError  $error")
            }
        })
    }

    /**
     * 更新会议成员Item
     */
    fun updateMemberConfigItem(userId: String, key: String, value: String, callback: (() -> Unit)? = null) {
        var meetingCode = MeetingSessionManager.getJoinConfig()?.meetingDetailConfig?.meetingCode
        if (!TextUtils.isEmpty(meetingCode)) {
            // Sent only with a non-empty meeting code; otherwise nothing happens and callback is
            // never invoked.
            MeetingApiManager.updateMemberConfigItem(meetingCode!!,userId, ConfigItem(key, value),object :Callback2<Void?>{
                override fun onError(error: CallbackError?) {
                    Logger4.info(tag, "updateMeetingConfigItem onError  $error")
                }

                override fun onSuccess(v: Void?) {
                    callback?.invoke()
                    Logger4.info(tag, "updateMeetingConfigItem success  $v")
                }

            })
        }
    }

    fun addMsgReceiver() {
        Logger4.info(tag, " addMsgReceiver")
        // If ServiceLocator2 has no IM service, nothing is subscribed and no sync messages arrive.
        val service = ServiceLocator2.getService(IMService2::class.java)
        service?.subscribe(SysMsgModel::class.java, msgReceiver)
    }

    fun removeMsgReceiver() {
        Logger4.info(tag, " removeMsgReceiver")
        val service = ServiceLocator2.getService(IMService2::class.java)
        // Passes the same msgReceiver instance that addMsgReceiver subscribed.
        service?.unsubscribe(SysMsgModel::class.java, msgReceiver)
    }

    /**
     * Keeps its previous value when a load fails or returns no list.
     */
    var approvalListLive = MutableLiveData<List<ApprovalDataInfo.ApprovalMemberInfo>?>()

    fun loadApprovalList() {
        // Errors are ignored, and a null result or null approvalList leaves approvalListLive
        // untouched.
        MeetingApiManager.getApprovalList("", object : NetworkCallback<ApprovalDataInfo?>() {
            override fun onSuccess(result: ApprovalDataInfo?) {
                result?.approvalList?.let {
                    approvalListLive.setValue(it)
                }
            }

            override fun onError(error: CallbackError) {
            }
        })
    }

    fun approveLiveJoin(applyRecId: String, applyRes: String): CancelableRequest? {
        // Each call gets a new ApproveCallback that shows a toast for the outcome; the returned
        // request lets the caller cancel it.
        return MeetingApiManager.approveLiveJoin(applyRecId, applyRes, ApproveCallback())
    }

    /**
     * Shared by both config update methods, which both discard the returned request.
     */
    private fun sendConfigItemUpdate(code: String, item: ConfigItem, uuid: String?, callback: NetworkCallback<UpdateMeetingConfigItemResult?>): CancelableRequest? {
        return MeetingApiManager.updateMeetingConfigItem(code, item, uuid, callback)
    }

    fun sortMembers(meetingUuid: String?, userIds: String): CancelableRequest? {
        // No callback is attached, so success or failure is not reported back here.
        return MeetingApiManager.sortMembers(meetingUuid, userIds)
    }
}
