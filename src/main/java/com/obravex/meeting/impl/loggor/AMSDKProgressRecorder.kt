/*
 * Times named steps relative to the first recorded step, minus one measured waiting interval,
 * keeping one record per step name. recordProgress creates a record on a step's first start event
 * and updates it on later events. It shares one lock with checkAndPrintJoinProcess, which reports
 * every record with an adjusted duration, and with resetStatus. startWaiting must precede
 * exitWaiting for waiting time to count. After resetStatus, the next accepted recordProgress
 * restarts the clock.
 */
package com.obravex.meeting.impl.loggor

import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import java.util.LinkedList
import unnamed.MeetingLogger2
import unnamed.MeetingManagerHolder
import unnamed.MeetingTracker
import unnamed.buildJson

internal class AMSDKProgressRecorder {

    companion object {
        private const val TAG = "ProgressRecorder"
    }

    private var startTimeMillis: Long = 0
    private var records: HashMap<String, ProgressRecord>? = null
    /**
     * Holds only the latest interval measured by exitWaiting: each call overwrites it rather than
     * adding to it, and it is subtracted from every adjusted time.
     */
    private var waitingDuration = 0L
    private var waitStartTime = 0L
    private var enabled: Boolean = true
    private val lock = Any()

    fun startWaiting() {
        MeetingLogger2.debug(TAG) {
            "startWaiting"
        }
        waitStartTime = System.currentTimeMillis()
    }

    fun exitWaiting() {
        MeetingLogger2.debug(TAG) {
            "exitWaiting"
        }
        // If startWaiting was not called since the last reset, waitStartTime is 0 and the duration
        // is 0; starting at 1000 and exiting at 1500 gives 500.
        waitingDuration =
            if (waitStartTime > 0) System.currentTimeMillis() - waitStartTime else 0
    }

    fun enableRecord(enable: Boolean) {
        MeetingLogger2.debug(TAG) {
            "enableRecord $enable"
        }
        this.enabled = enable
    }

    /**
     * Example: a base of 10000, waiting of 500 and an input of 12000 give 1500.
     */
    private fun toAdjustedTime(timeInMills: Long): Long {
        return timeInMills - startTimeMillis - waitingDuration
    }

    fun recordProgress(
        progress: String,
        timeInMills: Long,
        started: Boolean,
        result: Boolean,
        error: String?
    ) {
        // When disabled, the call is dropped entirely, including the forwarding to logCallStats.
        if (!enabled) {
            return
        }
        synchronized(lock) {
            // The first accepted call sets the base to the current wall time, not to timeInMills,
            // and discards any waiting measured before it.
            if (startTimeMillis == 0L) {
                startTimeMillis = System.currentTimeMillis()
                waitStartTime = 0
                waitingDuration = 0
            }
            if (records == null) {
                records = HashMap()
            }
            val record = records?.get(progress)
            if (record == null) {
                // if we found the first record is ended, just discard it
                if (started) {
                    // New records start with duration 0 and retryTimes 0, so only later start
                    // events count as retries.
                    records?.put(progress, ProgressRecord(progress, timeInMills, result, error, 0))
                }
            } else {
                record.updateRecord(started, timeInMills, result, error)
            }
            // Every accepted call is forwarded, even an end event whose record was discarded.
            MeetingLogger2.logCallStats(progress, started, timeInMills, result, error)
        }
    }

    fun checkAndPrintJoinProcess(phase: String, intervalInMill: Long) {
        synchronized(lock) {
            records?.apply {
                if (isNotEmpty()) {
                    // The list order follows HashMap iteration, not recording order.
                    val stageMaps = LinkedList<ProgressRecord>()
                    for ((_, record) in this) {
                        stageMaps.add(record)
                    }
                    // Uses the manager's join time when it is positive, else intervalInMill;
                    // either is then adjusted by toAdjustedTime.
                    var startTime = MeetingManagerHolder.manager?.meetingJoinTime ?: -1
                    if (startTime <= 0) {
                        startTime = intervalInMill
                    }
                    val curDuration = toAdjustedTime(startTime)

                    MeetingTracker.reportEvent(
                        "conference",
                        "meetingStage",
                        mapOf(
                            "stages" to buildJson {
                                put("duration", curDuration)
                                put("stages", stageMaps)
                            }.toJSONString(),
                            "event" to phase
                        ))
                    MeetingLogger2.logStages(
                        phase, hashMapOf(
                            "duration" to curDuration.toString(),
                            "stages" to JSON.toJSONString(stageMaps)
                        )
                    )
                }
            }
        }
    }

    fun resetStatus() {
        MeetingLogger2.debug(TAG) {
            "resetStatus"
        }
        synchronized(lock) {
            // The map is kept but emptied; zeroing startTimeMillis makes the next recordProgress
            // re-base the clock.
            records?.clear()
            startTimeMillis = 0L
            waitingDuration = 0
            waitStartTime = 0
        }
    }


    /**
     * curStartTime is a JVM transient field. start keeps the first start time, while duration
     * covers only the latest attempt.
     */
    private class ProgressRecord(
        val name: String,
        val start: Long,
        var result: Boolean? = null,
        var extra: String? = null,
        var duration: Long,
        var retryTimes: Int = 0,
        @Transient
        var curStartTime: Long = start
    ) : AMSDKProguardKeep {

        fun updateRecord(
            isStart: Boolean,
            timeInMills: Long,
            result: Boolean,
            extra: String?
        ) {
            if (isStart) {
                retryTimes++
                curStartTime = timeInMills
            } else {
                // Example: a start at 100, a retry at 400 and an end at 700 give retryTimes 1 and
                // duration 300; an end with no retry measures from start.
                duration = timeInMills - curStartTime
                this.result = result
                this.extra = extra
            }
        }
    }

}
