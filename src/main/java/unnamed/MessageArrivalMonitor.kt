/*
 * Measures how late received messages arrive and reports the results through the IM module's
 * MetricsService. Only online and offline receive sources are counted. Each delay is the
 * MonotonicClock time minus createdAt, clamped to 0 when negative, and reported on its own. Delays
 * are then tallied in cumulative buckets, and delays above thresholds read from ConfigService
 * raise alarms. After the batch, one counts report per source is sent when that source had
 * messages. Without a MetricsService nothing is logged or reported.
 */
package unnamed

import com.alibaba.android.ark.AIMMsgSourceType
import com.alibaba.android.ark.AIMNewMessage
import com.alibaba.wukong.im.context.IMModule

import java.util.HashMap

object MessageArrivalMonitor {
    /**
     * 上报消息到达延时
     */
    fun reportArrivalDelays(msgList: List<AIMNewMessage>) {
        val metricsService = IMModule.getInstance().getService(MetricsService::class.java)
        if (metricsService != null) {
            // A lazy sequence, so the filtering runs inside the single forEach pass below.
            val filteredMsgList = msgList.asSequence().filter {
                it.type == AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE
                        || it.type == AIMMsgSourceType.SOURCE_TYPE_RECV_OFFLINE
            }

            var arrivalOnlineTotal = 0L
            var arrivalOnline1S = 0L
            var arrivalOnline3S = 0L
            var arrivalOnline10S = 0L
            var arrivalOnline30S = 0L // delay < 30s

            var arrivalOfflineTotal = 0L
            var arrivalOffline60S = 0L
            var arrivalOffline180S = 0L
            var arrivalOffline300S = 0L // delay < 5min

            // MonotonicClock is used so wall-clock changes after start do not shift the delay; a
            // negative value means createdAt is later than that clock.
            filteredMsgList.forEach { message ->
                var delay = MonotonicClock.getCurrentTimeMillis() - message.msg.createdAt
                val isOnline = message.type == AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE
                if (delay < 0) {
                    ImLogger.warn(
                        "impaas_msg", "Msg delay is negative, curTime:"
                                + MonotonicClock.getCurrentTimeMillis()
                                + ", msgTime:" + message.msg.createdAt
                    )
                    // Clamping puts a skewed message in every bucket instead of producing a
                    // negative metric.
                    delay = 0
                }
                ImLogger.info("impaas_msg","impaas_msg sysTime: "
                + System.currentTimeMillis() + ", curTime: " + MonotonicClock.getCurrentTimeMillis())

                // Each message reports its own delay, named by its source.
                metricsService.reportValue(
                    "impaas_msg",
                    if(isOnline) {"arrival_delay"}
                    else {"arrival_delay_offline"},delay
                )

                if (message.type == AIMMsgSourceType.SOURCE_TYPE_RECV_OFFLINE) {
                    // Buckets are cumulative: a 90 000 ms offline delay counts toward 180 s and
                    // 300 s but not 60 s.
                    arrivalOfflineTotal++
                    if (delay < 60 * 1000) {
                        arrivalOffline60S++
                    }
                    if (delay < 180 * 1000) {
                        arrivalOffline180S++
                    }
                    if (delay < 300 * 1000) {
                        arrivalOffline300S++
                    }
                    // The default threshold is 600 000 ms. The alarm value is in whole minutes,
                    // e.g. 754 000 ms → "12".
                    if (delay >= getOfflineDelayThreshold()) {
                        val attachInfos = HashMap<String, String>(2)
                        attachInfos.put("mid", message.msg.mid)
                        attachInfos.put("cid", message.msg.cid)
                        attachInfos.put("msgTime", "${message.msg.createdAt}")
                        metricsService.reportAlarm(
                            "impaas_msg",
                            "arrival_delay_offline_alarm", (delay / (60 * 1000)).toString(),
                            "offline msg delay", attachInfos
                        )
                        ImLogger.warn("impaas_msg", "offline msg delay: $attachInfos")
                    }
                } else {
                    // Online buckets are cumulative too: 2 500 ms counts in the 3, 10 and 30 s
                    // buckets.
                    arrivalOnlineTotal++
                    if (delay < 1000) {
                        arrivalOnline1S++
                    }
                    if (delay < 3 * 1000) {
                        arrivalOnline3S++
                    }
                    if (delay < 10 * 1000) {
                        arrivalOnline10S++
                    }
                    if (delay < 30 * 1000) {
                        arrivalOnline30S++
                    }
                    // 如果在线消息延时比较大(默认30s)，上报一条告警
                    if (delay >= getOnlineDelayThreshold()) {
                        val attachInfos = HashMap<String, String>(2)
                        attachInfos.put("mid", message.msg.mid)
                        attachInfos.put("cid", message.msg.cid)
                        attachInfos.put("msgTime", "${message.msg.createdAt}")
                        // The alarm value is in whole seconds, e.g. 45 600 ms → "45".
                        metricsService.reportAlarm(
                            "impaas_msg",
                            "arrival_delay_alarm", (delay / 1000).toString(),
                            "online msg delay", attachInfos
                        )
                        ImLogger.warn("impaas_msg", "online msg delay: $attachInfos")
                    }
                }
            }

                // Sent once per batch, only for sources with at least one message; total is never
                // smaller than any bucket in its map.
                if (arrivalOnlineTotal > 0 || arrivalOfflineTotal > 0) {
                    if (arrivalOnlineTotal > 0) {
                        val rates = HashMap<String, Long>(5)
                        rates.put("total", arrivalOnlineTotal)
                        rates.put("arrival_1_sec", arrivalOnline1S)
                        rates.put("arrival_3_sec", arrivalOnline3S)
                        rates.put("arrival_10_sec", arrivalOnline10S)
                        rates.put("arrival_30_sec", arrivalOnline30S)
                        metricsService.reportCounts(
                            "impaas_msg",
                            "arrival_rate", rates
                        )
                    }
                    if (arrivalOfflineTotal > 0) {
                        val rates = HashMap<String, Long>(4)
                        rates.put("total_offline", arrivalOfflineTotal)
                        rates.put("arrival_60_sec_offline", arrivalOffline60S)
                        rates.put("arrival_180_sec_offline", arrivalOffline180S)
                        rates.put("arrival_300_sec_offline", arrivalOffline300S)
                        metricsService.reportCounts(
                            "impaas_msg",
                            "arrival_rate_offline", rates
                        )
                    }
                }
            }
    }

     /**
      * Online alarm threshold in milliseconds, falling back to 30 000 without a ConfigService.
      */
     private fun getOnlineDelayThreshold(): Long {
        val configService = IMModule.getInstance().getService(ConfigService::class.java)
        return configService?.getLong("online_delay_threshold_to_alarm",30000L)?:30000L;
    }

    /**
     * Offline threshold in milliseconds, falling back to 600 000 (10 minutes).
     */
    private fun getOfflineDelayThreshold(): Long {
        val configService = IMModule.getInstance().getService(ConfigService::class.java)
        return configService?.getLong("offline_delay_threshold_to_alarm",600000L)?:600000L
    }
}
