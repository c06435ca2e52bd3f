/*
 * Keeps the meeting's member table, a concurrent map from uuid to MemberController, and turns
 * member-list messages, per-device messages and media stream callbacks into controller updates and
 * MemberListener events. dispatchUserMsg sends list events through addMembers and removeMembers,
 * while handleMessage2 routes device messages by numeric type to the add, remove and update device
 * helpers. Most of these mutations and the listener fan-out run under one private lock. Ringing is
 * timed by a main-looper Handler that checks a minute after each start. An internal listener
 * counts online users and rooms for a progress callback.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.obravex.mediasdk.stream.AMRTCMediaStream
import com.obravex.meeting.api.AMSDKNetworkStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKClientType
import com.obravex.meeting.api.member.AMSDKStatusEvent
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.impl.member.AMSDKMeetingDevice
import com.obravex.meeting.impl.member.AMSDKUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * existClients lets a new manager take over controllers that already exist; they are put into its
 * map and refreshed during init.
 */
class MemberManager(
    private val meetingManager: AMSDKMeetingManagerImpl,
    selfMemberUuid: String?,
    existClients: Map<String, MemberController>?,
) {

    companion object {
        private const val TAG = "AMSDKMemberManager"
    }

    /**
     * Compared with incoming uuids by isSelf and when a controller is created; release sets it to
     * an empty string, so after release no empty or null uuid is treated as self.
     */
    var selfMemberUuid: String? = selfMemberUuid
        private set
    /**
     * userId and uuid are only set through setIdentity and are what matchesSelf compares message
     * values against.
     */
    private var userId: String? = null
    private var uuid: String? = null
    /**
     * Keyed by member uuid, but stream callbacks also insert entries keyed by the full streamId,
     * so one member can have a user entry and a screen-share entry.
     */
    private val clients = ConcurrentHashMap<String, MemberController>()
    private val listeners = CopyOnWriteArrayList<MemberListener>()
    private val lock = Any()
    /**
     * Starts as the uuid from setIdentity, then is replaced by the displayName of whichever member
     * createOrUpdateClient matches as self; getActiveClient looks it up as a map key.
     */
    private var activeUuid: String? = null
    private var shareStreamId: String? = null
    /**
     * Holds the last target of a main-speaker event so its screen-share flag can be cleared when
     * another member takes over.
     */
    private var mainSpeaker: MemberController? = null
    /**
     * Set only by the first initial-load event; read by isInitialized, which also requires a
     * non-empty map.
     */
    @Volatile
    private var initialized = false
    /**
     * Registered as the first listener in init, so it sees every status and list event before
     * listeners added later.
     */
    private val ringTracker = OnlineCountTracker()

    /**
     * Also resets activeUuid, so a client matched as self earlier is no longer returned by
     * getActiveClient until another member message matches.
     */
    fun setIdentity(userId: String?, uuid: String?) {
        this.userId = userId
        this.uuid = uuid
        activeUuid = uuid
    }

    /**
     * An empty map is returned as the live map; a non-empty one is copied so callers iterate a
     * fixed view while the concurrent map keeps changing.
     */
    val clientsSnapshot: Map<String, MemberController>
        get() = if(clients.isEmpty()) clients else HashMap(clients)

    val clientList: List<MeetingClient>
        get() = ArrayList(clients.values)

    val onlineClients: List<MeetingClient>
        get() = clients.values.filter { it.isOnlineNow }

    /**
     * The self entry is added only when no existing controller has that uuid, so a reused
     * controller keeps its state; the placeholder has no user attached yet.
     */
    init {
        addListener(ringTracker)
        if (existClients != null) {
            clients.putAll(existClients)
            clients.values.forEach { it.refreshState() }
        }
        selfMemberUuid?.let { uuid ->
            if (!clients.containsKey(uuid)) {
                val memberController: MeetingClient2 = MeetingClient2(
                    meetingManager.hashCode(), null, true
                )
                memberController.setUuid(uuid)
                clients[uuid] = memberController
            }
        }
    }

    fun addListener(listener: MemberListener) {
        listeners.add(listener)
    }

    fun setCountCallback(callback: ProgressListener?) {
        ringTracker.setCallback(callback)
    }

    /**
     * Releases every controller, empties the map, drops pending ring checks and removes all
     * listeners, including the online counter.
     */
    fun release() {
        selfMemberUuid = ""
        clients.values.forEach { it.release() }
        clients.clear()
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
    }

    /**
     * With matchByUuidOnly, only a non-empty message uuid equal to the stored uuid counts.
     * Otherwise uuids are compared when both are present, and the service id is compared with
     * userId only when one of the uuids is empty. Example: stored uuid empty, userId "u1",
     * serviceUuid "u1" gives true.
     */
    private fun matchesSelf(serviceUuid: String?, uuidFromMsg: String?): Boolean {
        return if (meetingManager.innerStatus.matchByUuidOnly()) {
            !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(uuidFromMsg) &&
                    uuidFromMsg.equals(uuid)
        } else if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(uuidFromMsg)) {
            uuidFromMsg.equals(uuid)
        } else {
            !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(serviceUuid) &&
                    serviceUuid.equals(userId)
        }
    }

    fun notifyVideoChanged(client: MeetingClient) {
        synchronized(lock) {
            for (listener in listeners) {
                listener.onStatusChanged(client, AMSDKStatusEvent.STATUS_VIDEO)
            }
        }
    }

    /**
     * Applies a device-added message to an existing client. With notify, listeners get
     * STATUS_ONLINE; without it, a client that was raising a hand before the update gets
     * STATUS_RINGING instead. Unknown uuids are only logged.
     */
    private fun addUserDevice(message: DeviceMessage, notify: Boolean) {
        val client = findClient(message.uuid)
        MeetingLogger2.info(TAG) { "add user device ${client?.userId} device msg $message" }
        synchronized(lock) {
            client?.let {
                // Captured before setListener only so the log can show the online state before and
                // after.
                val isOnline = it.isOnlineNow
                it.setListener(message)
                MeetingLogger2.debug(TAG) { "add user device ${it.userId} $isOnline ${it.isOnlineNow} " }
                val oldRingStatus = it.isRaisingHand
                it.setVideoEnabled(false)
                if (notify) {
                    for (listener in listeners) {
                        listener.onStatusChanged(it, AMSDKStatusEvent.STATUS_ONLINE)
                    }
                } else if (oldRingStatus) {
                    for (listener in listeners) {
                        listener.onStatusChanged(it, AMSDKStatusEvent.STATUS_RINGING)
                    }
                }
            } ?: MeetingLogger2.warn(TAG) { "add user device but user can't find uuid is ${message.uuid}" }
        }
    }

    /**
     * STATUS_ONLINE is sent only when applying the message flips isOnlineNow; if the state is
     * unchanged and the member was raising a hand, STATUS_RINGING is sent; otherwise nothing is
     * sent.
     */
    private fun removeUserDevice(message: DeviceMessage) {
        MeetingLogger2.info(TAG) { "remove user device ${message.uuid} device msg $message" }
        synchronized(lock) {
            val current = clients[message.uuid]
            if (current == null) {
                return
            }
            MeetingLogger2.debug(TAG) { "current use state is $current" }
            val lastOnline = current.isOnlineNow
            val oldRingStatus = current.isRaisingHand
            current.setListener(message)
            current.setVideoEnabled(false)
            val currentOnline = current.isOnlineNow
            if (lastOnline != currentOnline) {
                for (listener in listeners) {
                    listener.onStatusChanged(current, AMSDKStatusEvent.STATUS_ONLINE)
                }
            } else if (oldRingStatus) {
                for (listener in listeners) {
                    listener.onStatusChanged(
                        current,
                        AMSDKStatusEvent.STATUS_RINGING
                    )
                }
            } else {
                MeetingLogger2.warn(TAG) {
                    "skip online event while remove user device, last:$lastOnline " +
                            "online:$currentOnline lastRing:$oldRingStatus"
                }
            }
        }
    }

    /**
     * Shared path for device message types 1 to 7: applies the message, clears the video flag and,
     * if notify is set, reports the event the caller chose.
     */
    private fun updateUserDevice(message: DeviceMessage, statusEvent: AMSDKStatusEvent, notify: Boolean) {
        MeetingLogger2.debug(TAG) { "update user device msg $message" }
        synchronized(lock) {
            val client = findClient(message.uuid)
            client?.let {
                it.setListener(message)
                it.setVideoEnabled(false)
                MeetingLogger2.debug(TAG) { "update user device completed: $client" }
                if (notify) {
                    for (listener in listeners) {
                        listener.onStatusChanged(client, statusEvent)
                    }
                }
            } ?: MeetingLogger2.debug(TAG) { "update user device failed, get client is empty" }
        }
    }

    /**
     * The controller stays in the map with its user cleared. If it is the creator, the whole room
     * is left with code "103" and no status event is sent.
     */
    private fun onClientLeft(uuid: String?) {
        synchronized(lock) {
            val client = findClient(uuid)
            client?.let {
                it.clearUser()
                if (it.isCreator) {
                    meetingManager.dispatchLeaveRoom("103", null, "user has been removed")
                } else {
                    for (listener in listeners) {
                        listener.onStatusChanged(it, AMSDKStatusEvent.STATUS_ONLINE)
                    }
                }
            }
        }
    }

    /**
     * Removes each listed uuid from the map. Hitting the creator stops the loop, so later entries
     * are not removed, and the room is left with code "105" instead of a remove event. Listeners
     * are called outside the lock.
     */
    private fun removeMembers(userMsgList: List<MemberMsg>) {
        if (isEmptyList(userMsgList)) {
            MeetingLogger2.debug(TAG) { "remove member failed , user msg list is null" }
            return
        }
        var kicked = false
        val removed = ArrayList<MemberController>()
        synchronized(lock) {
            for (userMsg in userMsgList) {
                if (TextUtils.isEmpty(userMsg.uuid)) {
                    MeetingLogger2.error(TAG) { "add member failed, user msg is null" }
                    continue
                }
                // Unknown uuids are skipped and do not appear in the removed list.
                val client = clients.remove(userMsg.uuid) ?: continue
                removed.add(client)
                if (client.isCreator) {
                    kicked = true
                    break
                }
            }
        }
        if (kicked) {
            meetingManager.dispatchLeaveRoom("105", null, "user has been removed")
        } else {
            for (listener in listeners) {
                listener.onClientListChanged(removed, AMSDKClientListEvent.EVENT_REMOVE)
            }
        }
    }

    /**
     * Creates or updates a controller per message with a non-empty uuid and returns them in
     * message order; a message flagged as ringing also starts or refreshes ringing through
     * updateRinging, which takes the same reentrant lock.
     */
    private fun addMembers(userMsgList: List<MemberMsg>): List<MeetingClient> {
        val clientList = ArrayList<MeetingClient>()
        if (isEmptyList(userMsgList)) {
            MeetingLogger2.debug(TAG) { "add member failed , user msg list is null" }
            return clientList
        }
        synchronized(lock) {
            for (userMsg in userMsgList) {
                if (TextUtils.isEmpty(userMsg.uuid)) {
                    MeetingLogger2.error(TAG) { "add member failed, user msg is null" }
                    continue
                }
                val client = createOrUpdateClient(userMsg)
                clientList.add(client)
                if (userMsg.ringing) {
                    this.updateRinging(userMsg)
                }
            }
        }
        return clientList
    }

    /**
     * Synchronizes on the manager itself, not on lock. Because init may already insert the self
     * entry, clients.size alone does not mean the member list was loaded.
     */
    @Synchronized
    fun isInitialized(): Boolean {
        MeetingLogger2.debug(TAG) { "check is init userNum:${clients.size}" }
        return clients.size > 0 && initialized
    }

    private fun isEmptyList(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * Both branches apply the same user, privilege, self flag and member message; a new controller
     * is also marked self when its uuid equals selfMemberUuid, and only then inserted into the
     * map.
     */
    private fun createOrUpdateClient(msg: MemberMsg): MeetingClient {
        val user = AMSDKUser(
            msg.uuid,
            msg.displayName,
            msg.empId,
            msg.memberType,
            msg.roomType,
            msg.screenCode,
            msg.roomId,
            msg.extensionPhone,
            msg.cellPhone,
            msg.deptName,
            msg.deptNameSplit,
            msg.jobDesc,
            msg.avatarUrl,
            msg.originalJsonStr,
            msg.email
        )
        var client = findClient(msg.uuid)
        // Self match here drives setHandRaised and activeUuid, separately from the selfMemberUuid
        // comparison used when the controller is constructed.
        val self = matchesSelf(user.userId, msg.uuid)
        MeetingLogger2.debug(TAG) { "add member new:${client == null} $user $msg" }
        if (client == null) {
            client = MeetingClient2(meetingManager.hashCode(), user, TextUtils.equals(selfMemberUuid, msg.uuid))
            client.setHandRaised(self)
            client.setMemberMsg(msg)
            if (self) {
                activeUuid = client.displayName
            }
            clients[msg.uuid] = client
            msg.privilege?.let {
                meetingManager.hostManager.updateClientPermission(msg.uuid, it)
            }
        } else {
            client.setUser(user)
            msg.privilege?.let {
                meetingManager.hostManager.updateClientPermission(msg.uuid, it)
            }
            if (self) {
                activeUuid = client.displayName
            }
            client.setHandRaised(self)
            client.setMemberMsg(msg)
        }
        return client
    }

    /**
     * Drops the first seven characters and looks the rest up as a uuid; a streamId shorter than
     * seven characters makes substring throw.
     */
    private fun findClientByStreamId(streamId: String): MemberController? {
        val uuid = streamId.substring(7)
        return findClient(uuid)
    }

    /**
     * Same seven-character cut as findClientByStreamId, but an empty feedId yields "" instead of
     * throwing.
     */
    fun feedIdToUuid(feedId: String): String =
        if (TextUtils.isEmpty(feedId)) "" else feedId.substring(7)

    /**
     * True only when the uuid is known and its controller's member id is exactly "mcu".
     */
    fun isMcuClient(clientUuId: String?): Boolean {
        if (TextUtils.isEmpty(clientUuId)) return false
        val client = findClient(clientUuId)
        return client != null && client.getMemberId() == "mcu"
    }

    fun isSelf(clientUuId: String?): Boolean = TextUtils.equals(selfMemberUuid, clientUuId)
    fun findClient(uuid: String?): MemberController? = uuid?.let { clients[it] }
    /**
     * Drops the last character before the lookup; for example "abc1" looks up "abc". Null or empty
     * input gives null.
     */
    fun findClientByTrimmedId(id: String?): MemberController? =
        if (id.isNullOrEmpty()) null else clients[id.substring(0, id.length - 1)]

    /**
     * The client is looked up before the switch, so for type 0 a controller created inside
     * addUserDevice would not be bound; unknown uuids only reach the helpers' logging. Types
     * outside 0 to 7 are ignored.
     */
    fun handleMessage2(deviceMsg: DeviceMessage, stream: AMRTCMediaStream?, notify: Boolean = true) {
        val client = findClient(deviceMsg.uuid)
        when (deviceMsg.type) {
            0 -> {
                addUserDevice(deviceMsg, notify)
                if (stream != null) {
                    bindStream(client, stream)
                }
            }
            // Offline events for the creator are dropped. For a share stream the member is only
            // updated as online; otherwise the device is removed and the client's media stream
            // cleared.
            1 -> {
                if (client != null && client.isCreator) {
                    MeetingLogger2.warn(TAG) { "skip publisher offline event" }
                    return
                }
                if (AMSDKMeetingDevice.isShareStream(stream?.streamId)) {
                    updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_ONLINE, notify)
                } else {
                    removeUserDevice(deviceMsg)
                    client?.setMediaStream(null)
                }
            }
            2 -> updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_AUDIO, notify)
            3 -> updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_VIDEO, notify)
            4 -> updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_TALKING, notify)
            // Stream ready: the status is reported first, then the stream is bound, even when
            // stream is null.
            5 -> {
                updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_STREAM_READY, notify)
                MeetingLogger2.info(TAG) {
                    "setMediaStream: ${deviceMsg.uuid}"
                }
                bindStream(client, stream)
            }
            6 -> updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_RINGING, notify)
            // A weak network status is reported to the tracker with the client's userId and
            // displayName before the usual network-quality update.
            7 -> {
                if (deviceMsg.networkStatus === AMSDKNetworkStatus.WEAK) {
                    val keyAndValue = mapOf(
                        "level" to "info",
                        "eventUserName" to client?.userId,
                        "eventUserUuid" to client?.displayName,
                        "netStatus" to deviceMsg.networkStatus.toString(),
                        "networkQuality" to deviceMsg.networkQuality.ordinal.toString()
                    )
                    MeetingTracker.reportEvent(
                        "conference",
                        "weakNet",
                        keyAndValue
                    )
                }
                updateUserDevice(deviceMsg, AMSDKStatusEvent.STATUS_NETWORK_QUALITY, notify)
            }
        }
    }

    /**
     * Non-creators take whatever stream is passed, so null clears it; the creator's stream is only
     * replaced, never cleared here.
     */
    private fun bindStream(client: MemberController?, stream: AMRTCMediaStream?) {
        if (client != null && (!client.isCreator)) {
            client.setMediaStream(stream)
        } else if (client != null) {
            if (stream != null) {
                client.setMediaStream(stream)
            }
        }
    }

    /**
     * Keyed by the full streamId. After ensuring a controller exists, it replays a type 0 and a
     * type 5 device message through handleMessage2 with notify on, so listeners see the same
     * online and stream-ready events as for signalled devices.
     */
    fun onStreamAdded(streamInfo: AMRTCMediaStream): MemberController? {
        var info = findClient(streamInfo.streamId)
        val uuid = streamInfo.streamId
        if (info == null) {
            info = MeetingClient2(
                meetingManager.hashCode(),
                streamInfo,
                isSelf(uuid),
                true,
                false
            )
            clients[uuid] = info
        }
        val videoOnMsg = DeviceMessage(
            0,
            2,
            true,
            uuid = uuid,
            ssrc = false,
            ipv6 = false
        )
        val streamReadyMsg = DeviceMessage(
            5,
            2,
            true,
            uuid = uuid,
            ssrc = true,
            ipv6 = false
        )
        // Order matters: type 0 runs the device-added path first, then type 5 reports stream ready
        // and binds the stream.
        handleMessage2(videoOnMsg, streamInfo)
        handleMessage2(streamReadyMsg, streamInfo)
        return info
    }

    /**
     * Removes the entry keyed by the full streamId and reports STATUS_ONLINE with the removed
     * controller; returns null and sends nothing when none exists.
     */
    fun onStreamRemoved(streamInfo: AMRTCMediaStream): MemberController? {
        val mediaStream = clients.remove(streamInfo.streamId)
        if (mediaStream != null) {
            for (listener in listeners) {
                listener.onStatusChanged(mediaStream, AMSDKStatusEvent.STATUS_ONLINE)
            }
        }
        return mediaStream
    }

    /**
     * The stop is reported to the tracker even when no client is found. Found members are cleared,
     * refreshed and announced before their entry is removed.
     */
    fun onScreenShareStopped(streamInfo: AMRTCMediaStream): MemberController? {
        val member = findClient(streamInfo.streamId)
        val shareMemberUuid = member?.displayName ?: streamInfo.streamId
        val keyAndValue = mapOf(
            "level" to "info",
            "shareMemberUuid" to shareMemberUuid
        )
        MeetingTracker.reportAction(
            "conference",
            "remoteScreenShareStop",
            keyAndValue
        )
        if (member == null) {
            MeetingLogger2.warn(TAG) { "onScreenShareStop, but not find related client" }
        } else {
            this.shareStreamId = null
            member.setMediaStream(null)
            member.refreshState()
            for (listener in listeners) {
                listener.onStatusChanged(member, AMSDKStatusEvent.STATUS_ONLINE)
            }
            // Removal uses the member's displayName as the key, not the streamId used to find it.
            clients.remove(member.displayName)
        }
        return member
    }

    /**
     * Two lookups: the owner by the streamId minus its first seven characters, and the share entry
     * by the full streamId. A new share entry copies the owner's user and creator flag; either way
     * audio is enabled and STATUS_ONLINE is sent.
     */
    fun onScreenShareStarted(streamInfo: AMRTCMediaStream): MemberController? {
        val streamId = streamInfo.streamId
        val member = findClientByStreamId(streamId)
        val self = member?.isCreator ?: false
        var info = findClient(streamInfo.streamId)
        val keyAndValue = mapOf(
            "level" to "info",
            "shareMemberUuid" to member?.displayName
        )
        MeetingTracker.reportAction(
            "conference",
            "remoteScreenShareStart",
            keyAndValue
        )
        // Set before the entry is created, and cleared only by onScreenShareStopped.
        this.shareStreamId = streamInfo.streamId
        if (info == null) {
            info = MeetingClient2(
                meetingManager.hashCode(), streamInfo, self, false, true
            )
            if (member != null) {
                val user = member.getUser()
                if (user != null) {
                    info.setUser(user)
                }
            }
            // The hand-raised flag comes from matching the owner's userId and the streamId against
            // this manager's identity.
            info.setHandRaised(matchesSelf(member?.getUser()?.userId, streamId))
            clients[streamId] = info
            info.setAudioEnabled(true)
            for (listener in listeners) {
                listener.onStatusChanged(info, AMSDKStatusEvent.STATUS_ONLINE)
            }
        } else {
            info.setAudioEnabled(true)
            info.setMediaStream(streamInfo)
            for (listener in listeners) {
                listener.onStatusChanged(info, AMSDKStatusEvent.STATUS_ONLINE)
            }
        }
        return info
    }

    /**
     * Numeric event types select the list operation; other values are ignored.
     */
    fun dispatchUserMsg(eventType: Int, userMsgList: List<MemberMsg>) {
        when (eventType) {
            // Initial load runs once; it adds members without a list event, since type 6 sends
            // EVENT_INIT separately.
            0 -> {
                if (!isInitialized()) {
                    addMembers(userMsgList)
                    initialized = true
                    MeetingLogger2.info(TAG) { "membermanager init" }
                }
            }
            1 -> {
                for (msg in userMsgList) {
                    onClientLeft(msg.uuid)
                }
            }
            // The local list shadows the clients field; EVENT_ADD is sent only when at least one
            // message had a uuid.
            2 -> {
                MeetingLogger2.info(TAG) { "ADD_MEMBER $userMsgList" }
                val clients = addMembers(userMsgList)
                if (clients.isNotEmpty()) {
                    for (listener in listeners) {
                        listener.onClientListChanged(clients, AMSDKClientListEvent.EVENT_ADD)
                    }
                }
            }
            3 -> {
                removeMembers(userMsgList)
            }
            // Only the first message's newUUID is used; an unknown uuid leaves the current main
            // speaker unchanged.
            4 -> {
                if (userMsgList.isNotEmpty()) {
                    val targetUuid = userMsgList.first().newUUID
                    val target = findClient(targetUuid) ?: return
                    mainSpeaker?.setScreenShareEnabled(false)
                    target.setScreenShareEnabled(true)
                    mainSpeaker = target
                    for (listener in listeners) {
                        listener.onStatusChanged(target, AMSDKStatusEvent.STATUS_MAIN_SPEAKER)
                    }
                }
            }
            5 -> {
                for (msg in userMsgList) {
                    updateRinging(msg)
                }
            }
            // Sends a fresh copy of every controller, which the online counter uses to seed its
            // count without firing its callback.
            6 -> { // NOTIFY_INIT_MEMBER
                for (listener in listeners) {
                    listener.onClientListChanged(clientList, AMSDKClientListEvent.EVENT_INIT)
                }
            }
            // Unknown uuids are added without a list event; known ones only get their privileges
            // refreshed.
            7 -> { // CHECK_MEMBER
                val diff = ArrayList<MemberMsg>()
                for (msg in userMsgList) {
                    if (!clients.containsKey(msg.uuid)) {
                        diff.add(msg)
                    } else {
                        msg.privilege?.let {
                            meetingManager.hostManager.updateClientPermission(msg.uuid, it)
                        }
                    }
                }
                if (diff.isNotEmpty()) {
                    MeetingLogger2.debug(TAG) { "check and add member list, $diff" }
                    addMembers(diff)
                }
            }
        }
    }

    /**
     * A newly ringing member goes through startRinging, which records the time and schedules the
     * check; the following setVideoEnabled and event then run in both cases, so a new ring sends
     * STATUS_RINGING twice. A non-ringing message just drops the timing entry.
     */
    private fun updateRinging(msg: MemberMsg) {
        synchronized(lock) {
            val target = findClient(msg.uuid)
            if (target != null) {
                if (msg.ringing) {
                    if (!ringingTimes.containsKey(msg.uuid)) {
                        startRinging(target)
                    }
                } else {
                    ringingTimes.remove(msg.uuid)
                }
                target.setVideoEnabled(msg.ringing)
                for (listener in listeners) {
                    listener.onStatusChanged(target, AMSDKStatusEvent.STATUS_RINGING)
                }
            }
        }
    }

    fun getMainSpeaker(): MeetingClient? = mainSpeaker

    fun getActiveClient(): MeetingClient? = findClient(activeUuid)

    /**
     * Maps uuid to the time ringing started, in milliseconds; read by checkRingingTimeouts on the
     * main looper.
     */
    private val ringingTimes: HashMap<String, Long> by lazy { HashMap() }
    /**
     * Bound to the main looper; message 101 triggers the timeout check, and every message is
     * reported as handled.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) { msg ->
            if (101 == msg.what) {
                checkRingingTimeouts()
            }
            true
        }
    }

    /**
     * Each call schedules its own check 60000 ms later, so several overlapping rings each get a
     * check at their own deadline.
     */
    fun startRinging(realClient: MemberController) {
        realClient.setVideoEnabled(true)
        synchronized(lock) {
            for (listener in listeners) {
                listener.onStatusChanged(realClient, AMSDKStatusEvent.STATUS_RINGING)
            }
        }
        ringingTimes[realClient.getUuidOrEmpty()] = System.currentTimeMillis()
        handler.sendEmptyMessageDelayed(101, 60 * 1000L)
    }

    /**
     * Does nothing unless the client is currently raising a hand; otherwise clears the flag,
     * notifies and forgets the start time.
     */
    fun stopRinging(client: MemberController) {
        if (!client.isRaisingHand) return
        client.setVideoEnabled(false)
        synchronized(lock) {
            for (listener in listeners) {
                listener.onStatusChanged(client, AMSDKStatusEvent.STATUS_RINGING)
            }
        }
        ringingTimes.remove(client.getUuidOrEmpty())
    }

    /**
     * Example: a ring started at 0 and checked at 60000 gives 60000 - 0 >= 60000, so it times out;
     * one started at 30000 waits for its own check at 90000.
     */
    private fun checkRingingTimeouts() {
        val now = System.currentTimeMillis()
        // Entries that have been ringing for at least a minute.
        val timeoutOnes = ringingTimes.filter { now - it.value >= 60 * 1000L }

        // Cancel ringing for all timeout ones.
        if (timeoutOnes.isNullOrEmpty()) {
            return
        }
        val list: MutableList<MemberMsg> = ArrayList()
        for ((key, _) in timeoutOnes) {
            val client: MeetingClient = findClient(key) ?: continue
            // Online members keep ringing and their entry stays until a later check or a
            // non-ringing message removes it; entries without a controller are skipped and kept
            // too.
            if (client.isOnlineNow) {
                continue
            } else {
                val msg = MemberMsg(
                    key,
                    memberType = AMSDKMemberType.MEMBER_INNER,
                    roomType = "normal",
                    ringing = false
                )
                list.add(msg)
            }
        }
        // Timed-out members go through the normal ringing path as non-ringing messages, which
        // removes their entries and notifies listeners.
        if (!list.isNullOrEmpty()) {
            dispatchUserMsg(5, list)
        }
    }

    // Counts the online users and meeting rooms.
    private class OnlineCountTracker : MemberListener {
        /**
         * Holds the displayNames currently counted; ringCount always equals its size because both
         * change together.
         */
        private val userIds = ArrayList<String?>()
        private var ringCount = 0
        private var callback: ProgressListener? = null

        /**
         * A new callback immediately gets the current count, unless it is zero.
         */
        fun setCallback(callback: ProgressListener?) {
            this.callback = callback
            if (this.ringCount != 0) callback?.onProgress(this.ringCount)
        }

        /**
         * Only EVENT_INIT seeds the count, adding online members without calling back; add and
         * remove list events are ignored.
         */
        override fun onClientListChanged(list: List<MeetingClient>, event: AMSDKClientListEvent) {
            if (event == AMSDKClientListEvent.EVENT_INIT) {
                for (meetingClient in list) {
                    if (meetingClient.isOnlineNow) {
                        updateOnlineCount(meetingClient, false)
                    }
                }
            }
        }

        /**
         * Members that are not users or meeting rooms, or that are participants for together, are
         * never counted. Online adds a displayName once; offline removes it. Example: A and B
         * online gives 2; an offline event for A gives 1.
         */
        private fun updateOnlineCount(member: MeetingClient, isDispatch: Boolean) {
            // Only users and meeting rooms are counted
            if (!(member.clientType == AMSDKClientType.TYPE_MEETING_ROOM || member.clientType == AMSDKClientType.TYPE_USER)) {
                return
            }
            if(member.isParticipantForTogether()){
                return
            }
            if (member.isOnlineNow) {
                if (!userIds.contains(member.displayName)) {
                    userIds.add(member.displayName)
                    ++ringCount
                }
            } else if (userIds.remove(member.displayName)) {
                --ringCount
            }
            if (isDispatch) {
                callback?.onProgress(ringCount)
            }
        }

        /**
         * Only STATUS_ONLINE changes the count, and those changes are passed to the callback.
         */
        override fun onStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {
            when (event) {
                AMSDKStatusEvent.STATUS_ONLINE -> this.updateOnlineCount(client, true)
                else -> {}
            }
        }
    }
}
