/*
 * Tracks a live stream's state from server JSON and pushes start-time and statistics updates to a
 * listener on the main thread. The shared liveStatus, liveStartTime and statistics fields are set
 * by updateLiveDetail, syncLiveStatus and handleLiveMessage. Only the last two then call
 * flushPendingStatistics, so values stored by updateLiveDetail wait for the next flush. The flush
 * picks one callback by liveStatus and sends it through DispatchingListener to an optional
 * delegate. handleConnectEvent works apart from that state, turning event 101 into a connect
 * request, and parse failures are reported to MeetingTracker and logged rather than thrown.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.live.AMSDKLiveConnectEvent
import com.obravex.meeting.api.live.AMSDKLiveStatistics
import com.obravex.meeting.impl.live.AMSDKLiveStatusEntity
import com.obravex.meeting.impl.status.AMSDKStateResponse
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse

class LiveManager : LiveCallbacks {

    private companion object

    /**
     * Runs each callback on the main thread: directly when already there, otherwise posted through
     * MainThread.postDelayed. A posted callback reads delegate only when it runs, and with a null
     * delegate the update is dropped, not kept.
     */
    class DispatchingListener : LiveCallbacks.LiveListener {

        var delegate: LiveCallbacks.LiveListener? = null

        /**
         *狀態:
         * -1: 尚未派發
         * 0 : 已修改liveTime
         * 1 : 已修改liveStatics
         */
        private var dispatchState: Int = -1

        override fun onLiveTimeUpdated(liveStartTime: Long) {
            if (MainThread.isMainThread()) {
                delegate?.let {
                    it.onLiveTimeUpdated(liveStartTime)
                    dispatchState = 0
                }
            } else {
                MainThread.postDelayed({
                    delegate?.let {
                        it.onLiveTimeUpdated(liveStartTime)
                        dispatchState = 0
                    }
                })
            }
        }

        override fun onLiveStatisticsUpdated(liveStatistics: AMSDKLiveStatistics?) {
            if (MainThread.isMainThread()) {
                delegate?.let {
                    it.onLiveStatisticsUpdated(liveStatistics)
                    dispatchState = 1
                }
            } else {
                MainThread.postDelayed({
                    delegate?.let {
                        it.onLiveStatisticsUpdated(liveStatistics)
                        dispatchState = 1
                    }
                })
            }
        }

        override fun onLiveConnectEvent(user: MemberDisplayName, event: AMSDKLiveConnectEvent) {
            if (MainThread.isMainThread()) {
                delegate?.onLiveConnectEvent(user, event)
            } else {
                MainThread.postDelayed({
                    delegate?.onLiveConnectEvent(user, event)
                })        }
        }
    }

    // Statistics waiting to be dispatched to the listener.

    private var statistics: AMSDKLiveStatistics? = null
    private val listener = DispatchingListener()
    /**
     * Starts at -1 and is replaced only by a JSON value above 1000 or by the time from event 110.
     */
    private var liveStartTime: Long = -1
    /**
     * Starts at 2, for which a flush sends nothing until a message or sync sets 0 or 1.
     */
    private var liveStatus: Int = 2

    /**
     * Status 1 sends statistics, possibly null, and clears the field; status 0 resends
     * liveStartTime; status 2 sends nothing. Example: after event 111 stores statistics, one flush
     * delivers them, and a later flush with status still 1 delivers null.
     */
    private fun flushPendingStatistics() {
        if (liveStatus == 1) {
            listener.onLiveStatisticsUpdated(statistics)
            statistics = null
        } else if (liveStatus == 0) {
            listener.onLiveTimeUpdated(liveStartTime)
        }
    }

    /**
     * Stores status and start time without notifying the listener; a null json returns before
     * anything is reported.
     */
    fun updateLiveDetail(json: String?) {
        if (json == null) {
            return
        }
        MeetingTracker.reportEvent("conference", "updateLiveDetail", mapOf(
                "level" to "info",
                "msgContent" to json
        ))
        try {
            val jsonObject = JSON.parseObject(json)
            // Absent keys become -1, so the checks below keep the stored values.
            val liveStatus = if (jsonObject.containsKey("liveStatus")) jsonObject.getIntValue("liveStatus") else -1
            val liveStartTime = if (jsonObject.containsKey("liveStarttime")) jsonObject.getLongValue("liveStarttime") else -1L
            if (isValidLiveStatus(liveStatus)) {
                this.liveStatus = liveStatus
            }

            // Any value at or below 1000, including the -1 default, keeps the previous start time,
            // while 5000 would replace it.
            if (liveStartTime > 1000) {
                this.liveStartTime = liveStartTime
            }
            // A non-empty livePassword is added to the tracker's common params as liveMeetingCode;
            // null or empty is skipped.
            if (jsonObject.containsKey("livePassword")) {
                val password = jsonObject.getString("livePassword")
                if (!TextUtils.isEmpty(password)) {
                    MeetingTracker.addCommonParams(mapOf("liveMeetingCode" to password))
                }
            }
        } catch (e: Exception) {
            // Fields assigned before the failure keep their new values; the raw json goes into the
            // report.
            val errMsg = "internal error, ${e.localizedMessage}"
            MeetingTracker.reportError("conference", "parseLiveDetailFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to errMsg,
                    "msgContent" to json
            ))
            MeetingLogger.warn("LiveManager", e) {
                "update live detail failed"
            }
        }
    }

    /**
     * Only eventId 101 is handled, read from message.body or, when that is null, message.data.
     */
    fun handleConnectEvent(response: AMSDKStateResponse, message: AMSDKWSMessageResponse) {
        if (response.eventId == 101) {
            var memberUuid = ""
            var memberDisplayName = ""
            var memberPinYin = ""
            try {
                // With both null this return exits the whole method, so neither an event nor a
                // report follows.
                val body = message.body ?: message.data ?: return
                // Expects an outer object whose "body" holds "memberDetail"; a missing level
                // throws into the catch.
                val bodyJsonObject = JSON.parseObject(body).getJSONObject("body")
                val memberJsonObject = bodyJsonObject.getJSONObject("memberDetail")
                memberUuid = memberJsonObject.getString("memberUUID")
                memberDisplayName = memberJsonObject.getString("displayName")
                memberPinYin = memberJsonObject.getString("displayNamePinYin")
                MeetingTracker.reportEvent("conference", "receiveConnectEvent", mapOf(
                        "level" to "info",
                        "msgContent" to (message.body ?: message.data)
                ))
            } catch (e: Exception) {
                val body = message.body ?: message.data
                val errMsg = "internal error, eventId:${response.eventId}, ${e.localizedMessage}"
                MeetingTracker.reportError("conference", "parseConnectMsgFailed", mapOf(
                        "level" to "warn",
                        "errMsg" to errMsg,
                        "msgContent" to (body ?: "")
                ))
            }
            // An empty uuid stops dispatch after a second report. If parsing threw after
            // memberUUID was read, dispatch still happens with whatever names were read.
            if (TextUtils.isEmpty(memberUuid)) {
                val body = message.body ?: message.data
                val errMsg = "parse memberUuid failed, eventId:${response.eventId}"
                MeetingTracker.reportError("conference", "parseConnectMsgFailed", mapOf(
                        "level" to "warn",
                        "errMsg" to errMsg,
                        "msgContent" to (body ?: "")
                ))
                return
            }
            listener.onLiveConnectEvent(MemberDisplayName(memberUuid, memberDisplayName, memberPinYin), AMSDKLiveConnectEvent.REQUEST)
        }
    }

    fun handleLiveMessage(message: AMSDKWSMessageResponse) {
        val msgBody = message.body ?: message.data
        MeetingLogger.warn("LiveManager", null) { "handle liveMessage, msgBody:$msgBody" }
        if (msgBody == null) {
            val body = message.body ?: message.data
            MeetingTracker.reportError("conference", "parseLiveMessageFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to "message is empty",
                    "msgContent" to (body ?: "")
            ))
            MeetingLogger.warn("LiveManager", null) { "skip handle liveMessage, msgBody is null" }
            return
        }
        MeetingTracker.reportEvent("conference", "receiveListMessage", mapOf(
                "level" to "info",
                "msgContent" to msgBody
        ))
        val liveMessage = try {
            // The payload's "body" field is itself a JSON string, so it is parsed twice.
            val message = JSON.parseObject(JSON.parseObject(msgBody).getString("body"), AMSDKLiveStatusEntity::class.java)
            message
        } catch (e: Exception) {
            MeetingTracker.reportError("conference", "parseLiveMessageFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to "parse msgContent failed",
                    "msgContent" to msgBody
            ))
            MeetingLogger.warn("LiveManager", e) {
                "parse live message failed"
            }
            null
        }
        if (liveMessage == null) {
            MeetingTracker.reportError("conference", "parseLiveMessageFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to "parse msgContent result is empty",
                    "msgContent" to msgBody
            ))
            return
        }
        // Any other eventId changes no state and dispatches nothing.
        when (liveMessage.eventId) {
            // A startTime of 0 or less falls back to the current clock; status 0 then makes the
            // flush send onLiveTimeUpdated.
            110 -> {
                var liveTime = liveMessage.startTime
                if (liveTime <= 0) {
                    liveTime = System.currentTimeMillis()
                }
                liveStatus = 0
                liveStartTime = liveTime
                flushPendingStatistics()
            }
            // Replaces any unsent statistics; a failed parse stores null, which the flush still
            // delivers.
            111 -> {
                this.statistics = parseLiveStatistics(liveMessage.countVO)
                liveStatus = 1
                flushPendingStatistics()
            }
            else -> {
            }
        }
    }

    /**
     * Maps server keys to fields under new names, e.g. totalNum to uvNum and visitNum to pvNum.
     * fastjson's getLongValue gives 0 for a missing key, so absent counts read as 0. A null parse
     * result or an exception yields null.
     */
    private fun parseLiveStatistics(countVO: String?): AMSDKLiveStatistics? {
        return try {
            val statisticsJsonObject = JSON.parseObject(countVO)
            if (statisticsJsonObject != null) {
                AMSDKLiveStatistics()
                        .apply {
                            msgNum = statisticsJsonObject.getLongValue("msgNum")
                            uvNum = statisticsJsonObject.getLongValue("totalNum")
                            digNum = statisticsJsonObject.getLongValue("digNum")
                            pvNum = statisticsJsonObject.getLongValue("visitNum")
                            giftCount = statisticsJsonObject.getLongValue("giftCount")
                            actualMsgSend = statisticsJsonObject.getLongValue("msgSendNum")
                            currentOnlineUsers = statisticsJsonObject.getLongValue("onlineNum")
                            peakingCurrentUsers = statisticsJsonObject.getLongValue("maxOnlineNum")
                            giftSesame = statisticsJsonObject.getLongValue("totalGiftSesame")
                            commentCount = statisticsJsonObject.getLongValue("textMsgNum")
                        }
            } else {
                null
            }
        } catch (e: Exception) {
            val errMsg = "parse live statistics failed, ${e.localizedMessage}"
            MeetingTracker.reportError("conference", "parseLiveMessageFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to errMsg,
                    "msgContent" to (countVO ?: "")
            ))
            MeetingLogger.warn("LiveManager", e) {
                "convert live statistics failed"
            }
            null
        }
    }

    /**
     * Same defaults and checks as updateLiveDetail, but read from the nested liveInfo object and
     * followed by a flush; without liveInfo, state stays untouched and no flush happens.
     */
    fun syncLiveStatus(responseBody: String) {
        try {
            MeetingLogger.debug("LiveManager") { "sync live status, body:$responseBody" }
            val jsonObject = JSON.parseObject(responseBody)
            if (jsonObject != null) {
                val liveInfoJsonObject = jsonObject.getJSONObject("liveInfo")
                if (liveInfoJsonObject != null) {
                    val liveStatus = if (liveInfoJsonObject.containsKey("liveStatus")) liveInfoJsonObject.getIntValue("liveStatus") else -1
                    val liveStartTime = if (liveInfoJsonObject.containsKey("liveStarttime")) liveInfoJsonObject.getLongValue("liveStarttime") else -1L
                    if (isValidLiveStatus(liveStatus)) {
                        this.liveStatus = liveStatus
                    }
                    if (liveStartTime > 1000) {
                        this.liveStartTime = liveStartTime
                    }
                    flushPendingStatistics()
                }
            }
        } catch (e: Exception) {
            val errMsg = "sync live status failed, ${e.localizedMessage}"
            MeetingTracker.reportError("conference", "parseLiveMessageFailed", mapOf(
                    "level" to "warn",
                    "errMsg" to errMsg,
                    "msgContent" to responseBody
            ))
            MeetingLogger.warn("LiveManager", e) {
                "sync live status failed"
            }
        }
    }

    /**
     * Rejects the -1 default for a missing key, so the stored status is kept.
     */
    private fun isValidLiveStatus(liveStatus: Int): Boolean {
        return liveStatus == 0
                || liveStatus == 1
                || liveStatus == 2
    }
}
