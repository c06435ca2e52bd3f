/*
 * Gives the whole process one entry point for meeting analytics and forwards every call to one
 * private TrackerImpl, which holds the meeting identity and a progress recorder. initMeeting or
 * setMeetingInfo supplies the identity. reportEvent, reportAction and reportError then attach it
 * to each report, which reaches the installed AppLogger through MeetingLogger2.logEvent. The four
 * progress methods all call recordProgress and differ only in their flags: begin is a successful
 * start, end and finish are successful ends, and fail is an unsuccessful end.
 */
package unnamed

/**
 * 形态跟踪记录
 */
object MeetingTracker {

    /**
     * Every call on this object shares this instance, so meeting fields set for one meeting stay
     * until something overwrites them.
     */
    private val tracker = TrackerImpl()

    /** Common Properties */
    fun addCommonParams(commonParams: Map<String, String>?) {
        tracker.addCommonParams(commonParams)
    }

    fun initMeeting(
        meetingCode: String,
        meetingId: String?,
        memberUuid: String?,
        appId: String?,
        employeeId: String?,
        userName: String?,
        slsInfo: String?,
        printer: AppLogger?
    ) {
        // reset is false, so the progress recorder keeps its current state. A non-null printer
        // passed here is also installed into MeetingLogger2.
        tracker.initMeeting(
            reset = false,
            meetingCode = meetingCode,
            meetingId = meetingId,
            memberUuid = memberUuid,
            appId = appId,
            employeeId = employeeId,
            userName = userName,
            slsInfo = slsInfo,
            printer = printer
        )
    }

    fun setSrflxIp(srflxIp: String?) {
        tracker.setSrflxIp(srflxIp)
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
        tracker.setMeetingInfo(roomId, meetingId, memberUuid, meetingCode, employeeId, userName, isMcu)
    }

    fun setEmployeeMode(employeeMode: Boolean) {
        tracker.setEmployeeMode(employeeMode)
    }

    /** Report Event */
    @JvmStatic
    fun reportEvent(
        module: String,
        event: String,
        params: Map<String, String?>?,
        agent: String = "AliMeetingSDK_Android",
        needTopic: Boolean = true
    ) {
        // With needTopic false, the report has no "topic" key; actions and errors always get one.
        tracker.reportEvent(module, event, params, agent, needTopic)
    }

    @JvmStatic
    fun reportAction(
        module: String,
        event: String,
        params: Map<String, String?>?,
        agent: String = "AliMeetingSDK_Android"
    ) {
        tracker.reportAction(module, event, params, agent)
    }

    @JvmStatic
    fun reportError(
        module: String,
        event: String,
        params: Map<String, String?>?,
        agent: String = "AliMeetingSDK_Android"
    ) {
        tracker.reportError(module, event, params, agent)
    }

    /** Tracker */
    fun setProgressEnabled(isEnabled: Boolean) {
        tracker.setProgressEnabled(isEnabled)
    }

    fun startRecording() {
        tracker.startRecording()
    }

    fun stopRecording() {
        tracker.stopRecording()
    }

    fun setSessionId(sessionId: String) {
        tracker.setSessionId(sessionId)
    }

    fun recordPhase(phase: String, happenTime: Long) {
        tracker.recordPhase(phase, happenTime)
    }

    /**
     * happenTime defaults to the time of this call.
     */
    fun beginProgress(progress: String, happenTime: Long = System.currentTimeMillis(), extra: String? = null) {
        tracker.recordProgress(
            progress = progress,
            happenTime = happenTime,
            isStart = true,
            isResultSuccess = true,
            extra = extra
        )
    }

    /**
     * Records the same thing as finishProgress, but here extra is required and comes before
     * happenTime.
     */
    fun endProgress(progress: String, extra: String?, happenTime: Long = System.currentTimeMillis()) {
        tracker.recordProgress(
            progress = progress,
            happenTime = happenTime,
            isStart = false,
            isResultSuccess = true,
            extra = extra
        )
    }

    fun finishProgress(progress: String, happenTime: Long = System.currentTimeMillis(), extra: String? = null) {
        tracker.recordProgress(
            progress = progress,
            happenTime = happenTime,
            isStart = false,
            isResultSuccess = true,
            extra = extra
        )
    }

    /**
     * Records an unsuccessful end. extra has no default, so callers must always supply it.
     */
    fun failProgress(progress: String, happenTime: Long = System.currentTimeMillis(), extra: String?) {
        tracker.recordProgress(
            progress = progress,
            happenTime = happenTime,
            isStart = false,
            isResultSuccess = false,
            extra = extra
        )
    }
}
