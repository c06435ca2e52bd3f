/*
 * Receives messages from a websocket channel, turns them into member-list, device-state and
 * meeting-control notifications, and sends requests back on the same channel. Each incoming
 * message enters through onMessageReceived and is routed by topic: meeting-control messages go to
 * handlers reached through MeetingManagerHolder, custom commands go to the listener, and
 * everything else is parsed as a status event and dispatched by its numeric event id. Outgoing
 * requests (status sync, settings, member list) are sent through msgChannel, and their results
 * come back through SendCallback. The listener can be swapped at any time, and every notification
 * is skipped while it is null.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.status.AMSDKCallState
import com.obravex.meeting.impl.status.AMSDKChannelMsgBody
import com.obravex.meeting.impl.status.AMSDKChatMsgEventBody
import com.obravex.meeting.impl.status.AMSDKMuteRequestEventBody
import com.obravex.meeting.impl.status.AMSDKStateResponse
import com.obravex.meeting.impl.status.AMSDKUserState
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import com.obravex.meeting.impl.status.StatusEventBody

/**
 * Registers itself as the channel's callback during construction, so the channel can deliver
 * messages before start() connects it; subclasses may override TAG.
 */
abstract class BaseWSMessageHandler(
        private val msgChannel: MsgChannel,
        appointmentId: Long,
        private var listener: ChannelListener?
): MessageCallback, MsgChannelHolder {

    /**
     * Set by the first event 22, so only that first state sync is reported as an initial load
     * (types 0 and 6) and later ones are reported as updates (type 7).
     */
    private var initialized = false
    /**
     * Sent as "appointmentId" in the member-list request; only this class and subclasses may
     * change it.
     */
    var appointmentId: Long = 0
        protected set

    init {
        this.appointmentId = appointmentId
        msgChannel.setCallback(this)
    }

    fun getChannel(): MsgChannel = msgChannel

    override fun getMsgChannel(): MsgChannel = msgChannel

    fun getListener(): ChannelListener? = listener

    override fun setListener(listener: ChannelListener?) {
        this.listener = listener
    }

    /**
     * Connects first and then registers this handler again as the callback, so a handler that
     * release() removed receives messages again after a restart.
     */
    override fun start() {
        msgChannel.connect()
        msgChannel.setCallback(this)
    }

    /**
     * Removes the callback before disconnecting, so a disconnect notice raised during teardown is
     * not delivered to this handler.
     */
    override fun release() {
        MeetingLogger2.info(TAG) { "disconnect" }
        msgChannel.removeCallback(this)
        msgChannel.disconnect()
    }

    // 消息网关回调
    override fun onMessageReceived(type: String, message: AMSDKWSMessageResponse, from: String) {
        // Prefers data over body; this value is only logged and parsed for the non-control topics,
        // and it is logged again if handling throws.
        var rawMsg = message.data ?: message.body
        try {
            MeetingLogger2.debug(TAG) { "receive raw from:$from  message:$rawMsg" }
            // "meeting_control" and "custom_command" are matched exactly; any other topic,
            // including null, falls through to status-event parsing.
            when (message.topic) {
                "meeting_control" -> handleMeetingControl(type, message)
                "custom_command" -> {
                    MeetingLogger2.debug(TAG) { "handle custom command: ${JSON.toJSONString(message)}"  }
                    handleCustomCommand(message)
                }
                else -> {
                    // A parse failure throws and is caught below, so one malformed message is
                    // logged and does not stop later messages from being handled.
                    val statusEvent: StatusEventBody? = JSON.parseObject(rawMsg, StatusEventBody::class.java)
                    if (statusEvent != null) {
                        // A status event whose inner topic is "connect" is passed to the live
                        // manager whole and is never dispatched by event id.
                        if (statusEvent.topic == "connect") {
                            MeetingManagerHolder.getMeetingManager()?.liveManager?.handleLiveMessage(message)
                            return
                        }
                        // The already-parsed event is passed in, so parseStatusResponse does not
                        // parse the raw text a second time.
                        val response = parseStatusResponse(null, statusEvent)
                        if (response != null) {
                            dispatchStatusEvent(response, message)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MeetingLogger2.error(TAG, e) { "Wrong format msg:$rawMsg" }
        }
    }

    /**
     * Calls onErrorDetail with the message id and body; a command without a messageId is dropped
     * without notice.
     */
    private fun handleCustomCommand(data: AMSDKWSMessageResponse) {
        data.messageId?.let {
            listener?.onErrorDetail(it, data.body)
        }
    }

    // view侧被动触发同步状态
    override fun sendMessage(function: String) {
        // Only "updateMemberListInternal" has an effect; any other function name is ignored.
        when (function){
            "updateMemberListInternal" -> updateMemberList()
        }
    }

    // 主动同步会议状态
    internal fun syncBizStatus(){
        MeetingLogger2.debug(TAG) { "syncBizStatus" }
        // Sends two independent requests, business status first and then settings; each success
        // hands its msgId string to a different manager, and failures are ignored.
        msgChannel.sendMessage(AMSDKChannelMsgBody(
                "meeting_status",
                "businessgatherstatus", null
        ), object : SendCallback {
            override fun onSuccess(msgId: String?) {
                MeetingManagerHolder.getMeetingManager()?.updateBizStatus(msgId)
            }

            override fun onFailure(errCode: String, errMsg: String) {

            }
        })
        // This request's result goes to remoteConfigManager.updateConfigs, not to the listener.
        msgChannel.sendMessage(AMSDKChannelMsgBody(
                "meeting_control",
                "getsetting", null
        ), object : SendCallback {
            override fun onSuccess(msgId: String?) {
                MeetingManagerHolder.getMeetingManager()?.remoteConfigManager?.updateConfigs(msgId)
            }

            override fun onFailure(errCode: String, errMsg: String) {
            }
        })
    }

    // 主动更新会议成员信息
    private fun updateMemberList() {
        // Uses eventId 10001 to tag the request; the reply text arrives as msgId in onSuccess and
        // is parsed here rather than through the event-id dispatch.
        msgChannel.sendMessage(AMSDKChannelMsgBody(
                "meeting_status",
                "memberlist",
                buildJson {
                    put("eventId", 10001)
                    put("appointmentId", appointmentId)
                }
        ), object : SendCallback {
            override fun onSuccess(msgId: String?) {
                // With a null event, parseStatusResponse parses msgId itself as the status JSON.
                val response: AMSDKStateResponse? = parseStatusResponse(msgId, null)
                if (response != null) {
                    // Reports the full list as type 7, then pushes each online device with isInit
                    // true, so in that pass members that are not online are not reported as
                    // devices.
                    listener?.onMemberListUpdated(7, collectUserMessages(response))
                    notifyMemberList(response.memberListItems, isInit = true)
                    notifyMemberList(response.roomListItems, isInit = true)
                }
            }
            override fun onFailure(errCode: String, errMsg: String) {

            }
        })
    }

    /**
     * Builds the response from the event when one is given, otherwise from the JSON text; it
     * returns null when there is no event or the event has no body, so callers treat null as
     * "nothing to dispatch".
     */
    private fun parseStatusResponse(it: String?, statusEvent: StatusEventBody?): AMSDKStateResponse? {
        var event = statusEvent
        // A non-null statusEvent takes priority, and the text argument is then ignored.
        if (event == null) {
            event = JSON.parseObject(it, StatusEventBody::class.java)
        }
        if (event != null) {
            val response = event.body
            if (response != null) {
                val memberList = response.memberList
                if (memberList != null) {
                    val memberListItems = ArrayList<AMSDKUserState>()
                    // Each member string is parsed on its own and kept as originalJsonStr on the
                    // parsed item, so listeners can still read fields that AMSDKUserState does not
                    // map; entries that parse to null are skipped.
                    for (string in memberList) {
                        val item = JSON.parseObject(string, AMSDKUserState::class.java)
                        if (item != null) {
                            item.setOriginalJsonStr(string)
                            memberListItems.add(item)
                        }
                    }
                    response.setMemberListItems(memberListItems)
                }
                val roomList = response.roomList
                if (roomList != null) {
                    val roomListItems = ArrayList<AMSDKUserState>()
                    for (string in roomList) {
                        val item = JSON.parseObject(string, AMSDKUserState::class.java)
                        if (item != null) {
                            item.setOriginalJsonStr(string)
                            roomListItems.add(item)
                        }
                    }
                    response.setRoomListItems(roomListItems)
                }
                // The same body object is returned with both parsed item lists attached; a missing
                // list leaves the matching items property unset.
                return response
            }
        }
        return null
    }

    private fun handleMeetingControl(lable: String, any: AMSDKWSMessageResponse){
        // Prefers body over data, the reverse of the order used in onMessageReceived.
        val msg = any.body ?: any.data
        MeetingLogger2.debug(TAG) { "onMeetingControl ${any.messageType} ${JSON.toJSONString(any)}" }
        // Every control message is reported, including message types that the switch below does
        // not handle.
        reportMeetingControl(any)
        // Unknown message types, and cases where no meeting manager is available, do nothing.
        when (any.messageType) {
            "appointmentprivilegebroadcast" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyMeetingPermissionChanged(msg)
            "masteronlinebroadcast" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyHostOnlineEvent(msg)
            "permissionapplymasternotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.handlePermissionApply(msg, any)
            "appointmentmasterrecycleconfirm" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.confirmHostRecycled(msg, any)
            "appointmentprivilegenotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyMeetingPermissionChanged(msg)
            "appointmentmastersetnotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyHostSet(msg)
            "appointmentmastersetconfirm" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.handlePublisherUpdate(msg, any)
            "appointmentmasterrecyclenotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyHostRecycled(msg)
            "memberprivilegenotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyClientPermissionChanged(msg)
            "showwatermarknotify" -> MeetingManagerHolder.getMeetingManager()?.let { WatermarkController.showWatermark(it, msg) }
            "appointmentlocknotify" -> MeetingManagerHolder.getMeetingManager()?.hostManager?.notifyMeetingLockStatusChanged(msg)
        }
    }

    /**
     * Null type or content is reported as an empty string, so the map always holds all three keys.
     */
    private fun reportMeetingControl(any: AMSDKWSMessageResponse) {
        val map = hashMapOf<String, String>()
        map["msgType"] = any.messageType ?: ""
        map["msgContent"] = any.body ?: any.data ?: ""
        map["level"] = "info"
        MeetingTracker.reportEvent("conference", "receiveMeetingControl", map)
    }

    /**
     * Event ids map to listener types as follows: 0→5, 7→4, 10→1 through dispatchNormalEvent, and
     * 20→2, 21→3 with the full member list; ids 1–6, 8 and 9 produce device-state changes.
     */
    private fun dispatchStatusEvent(view: AMSDKStateResponse, msg: AMSDKWSMessageResponse) {
        MeetingLogger2.debug(TAG) { "onStatusEvent ${view.eventId} $view" }
        when (view.eventId) {
            0 -> dispatchNormalEvent(5, view)
            1 -> {
                handleEventOne(view)
            }
            2 -> {
                handleEventTwo(view)
            }
            3 -> {
                handleEventThree(view)
            }
            4 -> {
                handleEventFour(view)
            }
            5 -> {
                handleEventFive(view)
            }
            6 -> {
                handleEventSix(view)
            }
            7 -> dispatchNormalEvent(4, view)
            8 -> {
                handleEventEight(view)
            }
            9 -> {
                handleEventNine(view)
            }
            10 -> dispatchNormalEvent(1, view)
            20 -> {
                listener?.onMemberListUpdated(2, collectUserMessages(view))
            }
            21 -> {
                listener?.onMemberListUpdated(3, collectUserMessages(view))
            }
            22 -> {
                handleStateSync(view)
            }
            // Chat and mute-request events are parsed again from the raw message into their own
            // body types, because the generic status response does not carry those fields; parse
            // errors are caught here.
            200 -> {
                try {
                    val event = JSON.parseObject(msg.data ?: msg.body, AMSDKChatMsgEventBody::class.java)
                    event?.body?.let { listener?.onChatMessage(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            201 -> {
                try {
                    val event = JSON.parseObject(msg.data ?: msg.body, AMSDKMuteRequestEventBody::class.java)
                    event?.body?.let { listener?.onMuteRequest(it) }
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // Connect-related ids 101–104 and 106–107 go to the live manager together with the
            // original message.
            101, 102, 103, 104 -> MeetingManagerHolder.getMeetingManager()?.liveManager?.handleConnectEvent(view, msg)
            25 -> listener?.onStart()
            106, 107 -> MeetingManagerHolder.getMeetingManager()?.liveManager?.handleConnectEvent(view, msg)
            else -> {
                // Any id not handled above is offered to the transcription manager, and a warning
                // is logged only when that manager does not report the event as handled.
                if (MeetingManagerHolder.getMeetingManager()?.transcriptionManager?.handleEvent(view, msg) != true) {
                    MeetingLogger2.warn(TAG) { "unhandled event id" }
                }
            }
        }
    }

    /**
     * Builds the member list once and reuses it for every listener call in either branch.
     */
    private fun handleStateSync(view: AMSDKStateResponse) {
        val memberListJson = collectUserMessages(view)
        if (initialized) {
            listener?.onMemberListUpdated(7, memberListJson)
            notifyMemberList(view.memberListItems, isInit = false)
            notifyMemberList(view.roomListItems, isInit = false)
        } else {
            // The flag is set before the listener calls, so a sync arriving during those calls is
            // treated as an update.
            initialized = true
            listener?.onMemberListUpdated(0, memberListJson)
            notifyMemberList(view.memberListItems, isInit = true)
            notifyMemberList(view.roomListItems, isInit = true)
            listener?.onMemberListUpdated(6, memberListJson)
        }
    }

    /**
     * Sends a list of at most one member built from the event's own uuid fields; if the event has
     * no memberUUID, an empty list is sent.
     */
    private fun dispatchNormalEvent(eventType: Int, view: AMSDKStateResponse) {
        if (listener != null) {
            MeetingLogger2.debug(TAG) { "normal event ${MemberMsg.describeType(eventType)}" }
            listener!!.onMemberListUpdated(eventType, buildMemberEvent(view))
        }
    }

    /**
     * Events 5 and 6 both build a type-4 state and differ only in isTalking (true for 5, false for
     * 6); callState is not applied for them.
     */
    private fun handleEventSix(view: AMSDKStateResponse) {
        val state = buildCallState(4, view)
        state.isTalking = false
        listener?.onStateChanged(state, false)
    }

    private fun handleEventFive(view: AMSDKStateResponse) {
        val state = buildCallState(4, view)
        state.isTalking = true
        listener?.onStateChanged(state, false)
    }

    private fun handleEventFour(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(2, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    private fun handleEventThree(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(2, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    private fun handleEventTwo(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(1, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    private fun handleEventOne(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(0, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    private fun handleEventEight(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(3, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    private fun handleEventNine(view: AMSDKStateResponse) {
        val state: DeviceMessage = buildCallState(3, view)
        applyCallState(view.callState, state)
        listener?.onStateChanged(state, false)
    }

    /**
     * Source type comes from memberSource, and the phone number from callNumber; every flag starts
     * false until applyCallState fills it in.
     */
    private fun buildCallState(eventType: Int, view: AMSDKStateResponse): DeviceMessage {
        val sourceType = getMemberSourceType(view.memberSource)
        val uuid = view.memberUUID
        val userMobile = view.callNumber
        // Arguments are positional; the last one is false here, while notifyMemberList passes
        // true.
        return DeviceMessage(eventType, sourceType, false, userMobile, uuid, false, false, false, false, false, null, null, false, false, null, null, false)
    }

    /**
     * Each flag is true only when its field equals 1. For example, mute=1 gives mute true, and
     * mute=0 or 2 gives false. A null callState leaves all flags as they were built.
     */
    private fun applyCallState(callState: AMSDKCallState?, outState: DeviceMessage) {
        if (callState != null) {
            val hasVideo = callState.hasVideo
            outState.setHasVideo(1 == hasVideo)
            val isTalking = callState.talking
            outState.setTalking(1 == isTalking)
            val isMute = callState.mute
            outState.setMute(1 == isMute)
            val isVmute = callState.vmute
            outState.setVmute(1 == isVmute)
            val online = callState.online
            outState.setOnline(online == 1)
            val ringing = callState.ringing
            outState.setRinging(ringing == 1)
            val cellphone = callState.cellphone
            outState.setCellphone(cellphone == 1)
            val extension = callState.extension
            outState.setExtension(extension == 1)
        }
    }

    /**
     * Every member built here is marked MEMBER_INNER with video source "normal", whatever the real
     * member type; ringing is true only when callState.ringing is 1.
     */
    private fun buildMemberEvent(view: AMSDKStateResponse): List<MemberMsg> {
        val msgs = ArrayList<MemberMsg>()
        // Returning the empty list still results in a listener call with no members in
        // dispatchNormalEvent.
        val uuid = view.memberUUID ?: return msgs
        val newUUID = view.newUUID
        val sourceType = AMSDKMemberType.MEMBER_INNER
        val ringing = view.callState?.ringing == 1
        val userMsg = MemberMsg(uuid, null, sourceType, "normal", null, null, "", "", null, null, ringing, null, null, null, null, null, newUUID, false, false, null, null)
        MeetingLogger2.debug(TAG){ "user msg is $userMsg" }
        msgs.add(userMsg)
        return msgs
    }

    /**
     * Members come first, then rooms, and both are flattened into one list in that order.
     */
    private fun collectUserMessages(view: AMSDKStateResponse): List<MemberMsg> {
        val memberMsgs = ArrayList<MemberMsg>()
        val memberListItems = view.memberListItems
        addUserMessages(memberListItems, memberMsgs)
        val roomListItems = view.roomListItems
        addUserMessages(roomListItems, memberMsgs)
        return memberMsgs
    }

    /**
     * Users without memberUUID are skipped, so the output can be shorter than the input.
     */
    private fun addUserMessages(userList: List<AMSDKUserState>?, dst: MutableList<MemberMsg>?) {
        if (userList != null && dst != null) {
            for (user in userList) {
                val uuid = user.memberUUID
                if (uuid != null) {
                    // memberType 1 means inner and 2 means meeting room; any other value,
                    // including null, means outer.
                    var sourceType = AMSDKMemberType.MEMBER_OUTER
                    var screenCode = user.roomId
                    var videoSourceType = "normal"
                    when (user.memberType) {
                        1 -> sourceType = AMSDKMemberType.MEMBER_INNER
                        2 -> {
                            sourceType = AMSDKMemberType.MEMBER_MEETING_ROOM
                            // For a room with an empty roomId, empId is used instead. For example,
                            // roomId "" and empId "E1" give screenCode "E1"; roomType 1 also
                            // switches video source to "mcu".
                            if (TextUtils.isEmpty(screenCode)) {
                                screenCode = user.empId
                            }
                            if (user.roomType ==1) {
                                videoSourceType = "mcu"
                            }
                        }
                        else -> sourceType = AMSDKMemberType.MEMBER_OUTER
                    }
                    val msg = MemberMsg(
                            uuid,
                            user.displayName,
                            sourceType,
                            videoSourceType,
                            user.screenCode,
                            user.empId,
                            user.extensionPhone ?: "",
                            user.cellphone ?: "",
                            user.email,
                            screenCode,
                            false,
                            user.deptName,
                            user.deptNameSplit,
                            user.userAvatarUrl,
                            user.jobDesc,
                            user.originalJsonStr,
                            null,
                            user.masterFlag,
                            user.creatorFlag,
                            user.memberPrivilege,
                            user.callState
                    )
                    dst.add(msg)
                }
            }
        }
    }

    /**
     * Reports each entry as a device. State 0 is used when callState.online is 1; otherwise state
     * 1 is used, but only outside an initial load and only when a call state exists.
     */
    private fun notifyMemberList(list: List<AMSDKUserState>?, isInit: Boolean) {
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                // 1 is the default device type, used for entries that are not online.
                var state = 1
                when {
                    // Online entries are kept even during an initial load; that is the only way an
                    // entry passes when isInit is true.
                    item.callState?.online == 1 -> state = 0
                    // entries without a call state are always dropped
                    isInit || item.callState == null -> {
                        MeetingLogger2.debug(TAG){ "add device and  drop userInfo: isInit:$isInit $item" }
                        continue
                    }
                }
                MeetingLogger2.info(TAG){ "add device, deviceMsgType:$state userInfo:$item" }
                val serialId = item.memberUUID
                val mobilePhone = item.extensionPhone
                val sourceType = 3
                // Source type is fixed at 3, and extensionPhone and memberUUID fill the phone and
                // id slots.
                val info = DeviceMessage(state, sourceType, false, mobilePhone, serialId, false, false, false, false, false, null, null, false, false, null, null, true)
                applyCallState(item.callState, info)
                listener?.onStateChanged(info, isInit)
            }
        }
    }

    /**
     * Case-insensitive. For example, "freeswitch" gives 1 and "mcu" gives 2, while null or ""
     * gives 3 and any other text, such as "sip", gives 0.
     */
    private fun getMemberSourceType(memberSource: String?): Int {
        return if (TextUtils.isEmpty(memberSource)) {
            3
        } else if ("FreeSWITCH".equals(memberSource, true)) {
            1
        } else if ("MCU".equals(memberSource, true)) {
            2
        } else {
            0
        }
    }

    companion object {}

    // Transport 接口回调
    override fun onConnected() {
        // On connect, the listener receives onStop, not onStart; onStart is sent only for status
        // event 25.
        MeetingLogger2.info(TAG){ "transport on connected" }
        listener?.onStop()
    }

    /**
     * Every disconnect is reported as a tracker event before the error text is passed to the
     * listener.
     */
    override fun onDisconnected(errorMsg: String) {
        MeetingTracker.reportEvent("conference", "conferenceWssClosed", mapOf("level" to "info"))
        MeetingLogger2.info(TAG){ "transport on on disconnect $errorMsg" }
        listener?.onError(errorMsg)
    }

    /**
     * Used as the log tag by every call in this class; subclasses can override it to tell their
     * logs apart.
     */
    open val TAG = "AMSDKWSMessage_Base"
}
