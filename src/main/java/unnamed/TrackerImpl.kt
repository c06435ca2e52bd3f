/*
 * Holds the current meeting's identity and report settings and turns each report into a flat
 * string map for MeetingLogger2.logEvent. Identity comes from initMeeting or setMeetingInfo, and
 * extra keys come from addCommonParams. buildParams merges them in a fixed order: common params,
 * then the caller's params, then topic and time. After that it fills identity fields only where a
 * key is missing or null, and last it writes device values that always overwrite. The progress
 * methods all delegate to one AMSDKProgressRecorder, which initMeeting enables and can reset.
 */
package unnamed

import android.os.Build
import com.obravex.meeting.impl.loggor.AMSDKProgressRecorder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class TrackerImpl {

    private var meetingId: String? = null
    private var meetingCode: String? = null
    private var roomId: String? = null
    private var memberUuid: String? = null
    private var meetingType: String? = null
    private var sessionId: String? = null
    private var userName: String? = null
    private var employeeId: String? = null

    private var srflxIp: String? = null
    /**
     * Nothing here clears this map, so across meetings entries are only added or replaced.
     */
    private var commonParams: HashMap<String, String> = hashMapOf()

    private var employeeMode: Boolean = false

    /**
     * Uses the device's default locale and time zone, so "time" is local time.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    private var progressRecorder: AMSDKProgressRecorder = AMSDKProgressRecorder()

    fun setSrflxIp(srflxIp: String?) {
        this.srflxIp = srflxIp
    }

    fun setEmployeeMode(employeeMode: Boolean) {
        this.employeeMode = employeeMode
    }

    /** Common Properties */
    fun addCommonParams(commonParams: Map<String, String>?) {
        // A null map is ignored. A key that already exists gets the new value, and other keys are
        // kept.
        commonParams?.entries?.forEach {
            if (this.commonParams.containsKey(it.key)) {
                this.commonParams.remove(it.key)
            }
            this.commonParams[it.key] = it.value
        }
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /** Report Event */
    fun reportEvent(module: String, event: String, params: Map<String, String?>?, agent: String, needTopic: Boolean) {
        MeetingLogger2.logEvent(module, event, agent, buildParams("Event", params = params, needTopic = needTopic))
    }

    fun reportAction(module: String, event: String, params: Map<String, String?>?, agent: String) {
        MeetingLogger2.logEvent(module, event, agent, buildParams("Action", params = params))
    }

    fun reportError(module: String, event: String, params: Map<String, String?>?, agent: String) {
        MeetingLogger2.logEvent(module, event, agent, buildParams("Error", params = params))
    }

    /** Tracker */
    fun initMeeting(
        reset: Boolean,
        meetingCode: String,
        meetingId: String?,
        memberUuid: String?,
        appId: String?,
        employeeId: String?,
        userName: String?,
        slsInfo: String?,
        printer: AppLogger?
    ) {
        // MeetingTracker always passes false, so calls through it never reset the recorder.
        if (reset) progressRecorder.resetStatus()
        // This goes back through the MeetingTracker singleton, so it enables recording on that
        // object's TrackerImpl, not necessarily on this instance.
        MeetingTracker.setProgressEnabled(true)
        this.meetingCode = meetingCode
        this.meetingId = meetingId
        this.memberUuid = memberUuid
        this.employeeId = employeeId
        this.userName = userName

        appId?.let { MeetingLogger2.setClientAppId(it) }
        slsInfo?.let { MeetingLogger2.isSlsEnabled2(it) }
        printer?.let { MeetingLogger2.setPrinter(it) }
    }

    fun setMeetingInfo(
        roomId: String?,
        meetingId: String?,
        memberUuid: String?,
        meetingCode: String?,
        employeeId: String?,
        userName: String?,
        isMcu: Boolean
    ) {
        this.roomId = roomId
        this.meetingCode = meetingCode
        this.employeeId = employeeId
        this.userName = userName
        this.meetingId = meetingId
        this.memberUuid = memberUuid
        // Reported under the "meeting" key.
        this.meetingType = if (isMcu) "mcumeeting" else "saturnmeeting"
    }

    private fun buildParams(topic: String, params: Map<String, String?>?, needTopic: Boolean = true): Map<String, String?> {
        val map = LinkedHashMap<String, String?>()

        commonParams.entries.forEach {
            map[it.key] = it.value
        }
        if (params != null) {
            // Caller params replace common params that have the same key.
            map.putAll(params)
        }
        if (needTopic) {
            // topic and time always replace any caller value with the same key.
            map["topic"] = topic
        }
        map["time"] = timeFormat.format(System.currentTimeMillis())
        // A key is filled when it is absent or mapped to null. A caller can override an identity
        // field but can't blank it: params {"roomId": null} still gets the stored roomId.
        if (map["roomId"] == null) map["roomId"] = roomId
        if (map["meeting"] == null) map["meeting"] = meetingType
        if (map["meetingId"] == null) map["meetingId"] = meetingId
        if (map["meetingCode"] == null) map["meetingCode"] = meetingCode
        if (map["memberUUid"] == null) map["memberUUid"] = memberUuid
        if (map["sessionId"] == null) map["sessionId"] = sessionId
        // Missing names are filled from the current publisher and stored in the fields, so this
        // lookup runs again only while userName stays null. employeeId is filled here only when it
        // is not already set.
        if (userName == null) {
            val publisherClient = MeetingManagerHolder.currentManager()?.publisherClient
            userName = publisherClient?.userId
            employeeId = employeeId ?: publisherClient?.sessionId
        }
        // The manager is queried on every report that has no reporter key, and the result can
        // still be null when no manager is current.
        if (map["reporter"] == null) {
            val reporter = MeetingManagerHolder.currentManager()?.memberManager?.selfMemberUuid
            map["reporter"] = reporter
        }

        if (employeeMode) {
            if (map["userName"] == null) map["userName"] = userName
            if (map["employeeId"] == null) map["employeeId"] = employeeId
        } else {
            // Outside employee mode, employeeId is reported under the "userId" key and userName is
            // left out.
            if (map["userId"] == null) map["userId"] = employeeId
        }
        // These device and network values always overwrite, so callers can't set them through
        // params.
        map["srflxIpA"] = srflxIp
        map["meetingSdkVersion"] = "1.2.0.14"
        map["ip"] = NetworkUtils2.getCachedIp()
        map["deviceModel"] = "os:${Build.VERSION.SDK_INT},brand:${Build.BRAND},model:${Build.MODEL}"
        map["os"] = Build.VERSION.SDK_INT.toString()

        // Unlike the values around it, networkType is filled only when missing, so a caller can
        // supply its own.
        if (map["networkType"] == null) map["networkType"] = NetworkUtils2.getNetworkType(MeetingManagerHolder.currentManager()?.meetingConfigs?.appContext())
        map["timeZone"] = TimeZone.getDefault().displayName

        return map
    }

    fun setProgressEnabled(isEnabled: Boolean) {
        progressRecorder.enableRecord(isEnabled)
    }

    fun startRecording() {
        progressRecorder.startWaiting()
    }

    fun stopRecording() {
        progressRecorder.exitWaiting()
    }

    fun recordProgress(
        progress: String,
        happenTime: Long = System.currentTimeMillis(),
        isStart: Boolean = true,
        isResultSuccess: Boolean = true,
        extra: String? = null
    ) {
        progressRecorder.recordProgress(progress, happenTime, isStart, isResultSuccess, extra)
    }

    fun recordPhase(phase: String, happenTime: Long) {
        progressRecorder.checkAndPrintJoinProcess(phase, happenTime)
    }
}
