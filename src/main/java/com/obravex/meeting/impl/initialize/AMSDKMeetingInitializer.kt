/*
 * Provides the shared base for meeting initializers. Subclasses implement prepare, startDetect and
 * release, and report through InitCallback with an InitialResult built around a MeetingConfigs.
 * The helpers feed that flow: parseIceServers turns a JSON string into AMRTCIceServer entries, and
 * queryBestIceServer probes them, with IceDetectHandler emitting a single IceDetectResult.
 * updateMeetingDetailConfigs copies meeting details into the InitialResult and may turn off the
 * joinConfig camera or speaker. The companion's one SimpleDateFormat is shared by every caller of
 * formatCurrentTime.
 */
package com.obravex.meeting.impl.initialize

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obravex.mediasdk.connection.AMRTCDetectCompletionHandler
import com.obravex.mediasdk.connection.AMRTCDetectPublicInfo
import com.obravex.mediasdk.connection.AMRTCDetectRelayInfo
import com.obravex.mediasdk.connection.AMRTCIceServer
import com.obravex.mediasdk.connection.AMRTCMediaLocalTurnDetect
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import com.obravex.meeting.impl.entity.AMSDKMeetingInfo
import com.obravex.meeting.impl.host.AMSDKPermissionEntity

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.CommonConfigProvider
import unnamed.ConferenceJoinConfig
import unnamed.MeetingConfigs
import unnamed.MeetingLogger2
import unnamed.MeetingService2
import unnamed.MeetingTracker
import unnamed.MsgChannel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal abstract class AMSDKMeetingInitializer {
    companion object {
        /**
         * Formats hour, minute, second, milliseconds and zone offset, with English locale symbols.
         */
        private val timeFormat = SimpleDateFormat("HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)

        fun formatCurrentTime(): String {
            return timeFormat.format(System.currentTimeMillis())
        }
    }

    /**
     * A startDetect run reports through this interface, either the ready config with its result or
     * an error code and message; checkAudioPermission reports code 1122 through onInitError.
     */
    interface InitCallback {
        fun onConfigReady(config: CommonConfigProvider, result: InitialResult)
        fun onInitError(initErrCode: String, initErrMessage: String)

        companion object {
            /** Appended to init log lines: the local time of the step. */
            fun logSuffix(): String = "at ${formatCurrentTime()}"
        }
    }

    /**
     * Only meetingConfigs is fixed at construction; every other field starts null or false and is
     * filled in later, several of them by updateMeetingDetailConfigs.
     */
    class InitialResult(val meetingConfigs: MeetingConfigs) {
        var sessionId: String? = null
        var mediaOptions: MeetingService2? = null
        var mediaConfig: MsgChannel? = null
        var extraParams: Map<String, String?>? = null
        var cameraOpen: Boolean = false
        var muteAudio: Boolean = false
        var permissionEntity: AMSDKPermissionEntity? = null
        var hostInfoList: List<AMSDKMeetingInfo.AMSDKHostInfo>? = null
        var extraJson: JSONObject? = null
    }

    /**
     * The message is passed to Exception as well, so getMessage returns initErrMessage.
     */
    class InitializeException(val initErrCode: String, val initErrMessage: String) :
        Exception(initErrMessage)

    internal abstract fun prepare()

    internal abstract fun startDetect(config: CommonConfigProvider, callback: InitCallback)

    /** Stops a preparation in progress; its callback hears nothing more. */
    internal abstract fun release()

    internal fun parseHost(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return try {
            val uri = Uri.parse(url)
            uri.host
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * On a missing RECORD_AUDIO grant the error goes to the callback before false is returned, so
     * a caller that sees false should not report again.
     */
    internal fun checkAudioPermission(config: ConferenceJoinConfig, callback: InitCallback): Boolean {
        if (ContextCompat.checkSelfPermission(
                config.context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            callback.onInitError("1122",
                "audio permission not granted")
            return false
        }
        return true
    }

    /**
     * Fills initialResult in place. cameraOpen takes masterEnableFlag and muteAudio takes
     * appointmentLockFlag, while isMaster takes the fetchDetail argument.
     */
    internal fun updateMeetingDetailConfigs(
        fetchDetail: Boolean,
        selfUuid: String,
        meetingInfo: AMSDKMeetingInfo,
        initialResult: InitialResult,
    ) {
        initialResult.cameraOpen = meetingInfo.masterEnableFlag
        initialResult.hostInfoList = meetingInfo.masterMemberInfoList
        initialResult.muteAudio = meetingInfo.appointmentLockFlag
        initialResult.permissionEntity = meetingInfo.appointmentPrivilege

        val meetingConfigs = initialResult.meetingConfigs
        meetingConfigs.isMaster = fetchDetail
        meetingConfigs.roomId = meetingInfo.roomid
        meetingConfigs.appointmentId = meetingInfo.appointmentId
        meetingConfigs.selfUuid = selfUuid
        meetingConfigs.masterUserId = meetingInfo.masterUserId
        meetingConfigs.masterMemberUuid = meetingInfo.masterMemberUUID
        meetingConfigs.liveAppointment = meetingInfo.liveAppointment

        // Without master enabled only the plain copies above are applied: the host list is not
        // extended and joinConfig is not touched.
        if (!meetingInfo.masterEnableFlag) {
            MeetingLogger2.info("AMSDKMeetingInitializer") {
                "skip check meeting entry config, meeting not enable master"
            }
            return
        }

        val selfInfo = meetingInfo.memberInfo

        // TextUtils.equals treats two nulls as equal, so a missing master UUID and a missing
        // member UUID also count as a match.
        var isSelfMaster = TextUtils.equals(meetingInfo.masterMemberUUID, selfInfo?.memberUUID)
        // Holds self's own member UUID, or null when memberInfo is absent; it is the UUID used for
        // an added host entry.
        val masterUUID = if (selfInfo != null) selfInfo.memberUUID else null

        if (meetingInfo.masterMemberInfoList != null) {
            // Self also counts as host when any listed host's memberUUID equals selfUuid. Entries
            // must be non-null, because the !! throws on a null entry.
            for (hostInfo: AMSDKMeetingInfo.AMSDKHostInfo? in meetingInfo.masterMemberInfoList) {
                if (TextUtils.equals(hostInfo!!.memberUUID, selfUuid)) {
                    isSelfMaster = true
                    break
                }
            }
        }

        // Add self to the host list when self is a host but not listed yet
        if (isSelfMaster && meetingInfo.masterMemberInfoList?.find {
                TextUtils.equals(it.memberUUID, selfUuid)
            } == null && !TextUtils.isEmpty(masterUUID)) {

            // When the meeting already has a list, the new entry is appended to that same list, so
            // meetingInfo and initialResult then share one changed list.
            initialResult.hostInfoList = (meetingInfo.masterMemberInfoList ?: mutableListOf()).apply {
                add(AMSDKMeetingInfo.AMSDKHostInfo().apply {
                    memberUUID = masterUUID
                    displayName = selfInfo.displayName
                    empId = selfInfo.empId
                })
            }

        }

        // The camera and speaker checks below run only when muteOnEntry is set.
        if (!initialResult.meetingConfigs.joinConfig.muteOnEntry) {
            return
        }

        // isHostOnline is used only in the log line below.
        val isHostOnline = meetingInfo.masterOnlineFlag || isSelfMaster
        // With no appointmentPrivilege, both camera and speaker count as allowed.
        val cameraOn = if (meetingInfo.appointmentPrivilege == null) true else meetingInfo.appointmentPrivilege.unVideoMute
        val speakerOn = if (meetingInfo.appointmentPrivilege == null) true else meetingInfo.appointmentPrivilege.unAudioMute

        MeetingLogger2.debug("AMSDKMeetingInitializer") {
            "check meeting entry config when host enabled, onlineFlag:${meetingInfo.masterOnlineFlag} $isSelfMaster $isHostOnline ${meetingInfo.videoMixingFlag}"
        }
        initialResult.meetingConfigs.joinConfig.apply {
            // These lines can only switch a device off. For example, a non-host with unVideoMute
            // false gets camera false, while a host keeps whatever value was requested.
            this.camera = if (isSelfMaster) this.camera else if (cameraOn) this.camera else false
            this.speaker = if (isSelfMaster) this.speaker else if (speakerOn) this.speaker else false
        }
        MeetingLogger2.debug("AMSDKMeetingInitializer") {
            "check meeting entry config completed, defaultCameraOpen:${initialResult.meetingConfigs.joinConfig.camera} defaultMuteAudio:${initialResult.meetingConfigs.joinConfig.speaker}"
        }
    }

    /**
     * Both values must be above zero. With quality 640 and priority 360, "{\"a\":1}" gains
     * aMVideoHeight 360 and aMVideoWidth 640. Empty input, or text that fails to parse, is
     * returned unchanged.
     */
    internal fun appendVideoSize(extraParam: String?, joinConfig: ConferenceJoinConfig?): String? {
        val port = joinConfig?.videoQualityLevel
        val priority = joinConfig?.priorityLevel
        val needAppend =
            priority != null && port != null && (port > 0 && priority > 0)
        var valueParam = extraParam
        if (!TextUtils.isEmpty(valueParam) && needAppend) {
            try {
                val root = JSON.parseObject(valueParam)
                root.remove("aMVideoHeight")
                root.remove("aMVideoWidth")
                root["aMVideoHeight"] = priority
                root["aMVideoWidth"] = port
                valueParam = root.toJSONString()
            } catch (exception: Exception) {
            }
        }
        return valueParam
    }

    /**
     * Emits at most once; later completions return true without emitting. onComplete is never
     * called on the emitter.
     */
    private class IceDetectHandler(private val emitter: ObservableEmitter<IceDetectResult?>) :
        AMRTCDetectCompletionHandler {
        private var isFinished = false
        override fun onDetectComplete(
            publicInfos: List<AMRTCDetectPublicInfo?>?,
            relayInfos: List<AMRTCDetectRelayInfo?>?,
            localIp: String?,
        ): Boolean {
            if (isFinished) {
                return true
            }
            isFinished = true
            MeetingLogger2.info("AMSDKMeetingInitializer") {
                "result queryBestIceServer: ${JSON.toJSONString(publicInfos)}"
            }
            // Each list is cut to its first three entries; for example, five public infos keep
            // indices 0 to 2.
            val newPublicList =
                if (publicInfos == null) null else if (publicInfos.size < 3) publicInfos else publicInfos.subList(
                    0,
                    3)
            val newRelayList =
                if (relayInfos == null) null else if (relayInfos.size < 3) relayInfos else relayInfos.subList(
                    0,
                    3)
            if (newPublicList != null && newPublicList.isNotEmpty()) {
                // The tracked IP is the first public entry's ip, falling back to localIp when that
                // ip or entry is null.
                val ip = publicInfos?.get(0)?.ip ?: localIp
                MeetingTracker.setSrflxIp(ip)
                MeetingTracker.finishProgress("meeting.detectIceServer.localTurnDetect", extra = ip)
                MeetingTracker.beginProgress("meeting.detectIceServer.localTurnDetected", extra = ip)
            } else {
                MeetingTracker.setSrflxIp(localIp)
                MeetingTracker.finishProgress("meeting.detectIceServer.localTurnDetect", extra = localIp)
                MeetingTracker.beginProgress("meeting.detectIceServer.localTurnDetected", extra = localIp)
            }
            emitter.onNext(IceDetectResult(newPublicList, newRelayList, localIp))
            return true
        }

    }

    /**
     * The localTurnDetect progress starts at call time, not at subscription. An empty or null
     * server list yields an all-null result at once.
     */
    internal fun queryBestIceServer(
        config: CommonConfigProvider,
        iceServers: List<AMRTCIceServer>?,
    ): Observable<IceDetectResult?> {
        MeetingTracker.beginProgress("meeting.detectIceServer.localTurnDetect")
        if (iceServers == null || iceServers.isEmpty()) {
            MeetingTracker.failProgress("meeting.detectIceServer.localTurnDetect", extra = "ice list empty")
            return Observable.just(IceDetectResult(null, null, null))
        }
        // Detection starts only when something subscribes, and again for each subscription.
        return createObservable<IceDetectResult?> {
            MeetingLogger2.info("AMSDKMeetingInitializer") {
                "start queryBestIceServer, iceServers:${iceServers.size}"
            }
            try {
                val detect = AMRTCMediaLocalTurnDetect(config.commonConfig.context,
                    IceDetectHandler(it))
                detect.detectLocalTurnServerWithIceServices(iceServers)
            } catch (e: Exception) {
                MeetingTracker.reportEvent("conference", "initWarn",
                    mapOf(
                        "warnCode" to "1103",
                        "warnMsg" to e.localizedMessage))
                MeetingLogger2.warn("AMSDKMeetingInitializer") {
                    "detectLocalTurnServerWithIceServices failed:$e"
                }
                MeetingTracker.failProgress("meeting.detectIceServer.localTurnDetect",
                    extra = "internal error: ${e.localizedMessage}")
                // A failure still emits an all-null result, so the subscriber receives a value
                // either way.
                it.onNext(IceDetectResult(null, null, null))
            }
        }
    }

    /**
     * publicIp holds the public detection infos and iceRtt the relay infos, each cut to at most
     * three entries by IceDetectHandler.
     */
    class IceDetectResult :
        AMSDKProguardKeep {
        val publicIp: List<AMRTCDetectPublicInfo?>?
        val iceRtt: List<AMRTCDetectRelayInfo?>?
        val localIp: String?

        constructor(
            publicIp: List<AMRTCDetectPublicInfo?>?,
            iceRtt: List<AMRTCDetectRelayInfo?>?,
            localIp: String?,
        ) {
            this.publicIp = publicIp
            this.iceRtt = iceRtt
            this.localIp = localIp
        }
    }

    /**
     * Malformed JSON is not caught here; JSON.parseArray's exception reaches the caller.
     */
    fun parseIceServers(iceServersList: String?): List<AMRTCIceServer> {
        val iceServers =
            if (iceServersList.isNullOrEmpty()) null else JSON.parseArray(iceServersList)

        if (iceServers != null && iceServers.isNotEmpty()) {
            // 解析含有ICE server的JSONArray
            val iceServerList: MutableList<AMRTCIceServer> = ArrayList()
            for (`object` in iceServers) {
                // Array items that are not objects are skipped silently.
                if (`object` !is JSONObject) {
                    continue
                }
                val username = `object`.getString("username")
                val credential = `object`.getString("credential")
                val url = `object`.getString("url")
                // An entry is kept only if username, credential and url are all non-empty. A
                // non-empty array whose entries all fail this returns an empty list without the
                // 1101 report.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(credential) && !TextUtils.isEmpty(
                        url)) {
                    iceServerList.add(AMRTCIceServer(url, username, credential))
                }
            }
            return iceServerList
        }
        // Reached only for null or empty input or an empty array.
        MeetingTracker.reportEvent("conference", "initWarn",
            mapOf(
                "warnCode" to "1101",
                "warnMsg" to "get ice server list parse empty:$iceServersList"))
        return emptyList()
    }

    /**
     * Each subscription runs creator with its emitter; whatever creator returns is ignored.
     */
    protected fun <T> createObservable(creator: (ObservableEmitter<T?>) -> Any): Observable<T?> {
        return Observable.create { emitter -> creator(emitter) }
    }
}
