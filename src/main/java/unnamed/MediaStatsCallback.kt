/*
 * Receives a media-stats result: a success flag and optional JSON stats.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

/**
 * 获取媒体流信息回调
 *
 */
interface MediaStatsCallback {

    fun onResult(succeeded: Boolean, stats: JSONObject?)
}
