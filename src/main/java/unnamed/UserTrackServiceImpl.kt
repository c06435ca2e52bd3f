/*
 * Reports one user operation to the audit log endpoint as a fire-and-forget HTTP request. Each
 * call gets a fresh random UUID as logUidKey. The detail map is extended with the device type and
 * device id and sent as a fastjson string. Failures are only logged through UserLogger, and
 * nothing is returned to the caller.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dinggov.util.DeviceInfo
import com.alibaba.fastjson.JSON
import java.util.HashMap
import java.util.UUID

class UserTrackServiceImpl : UserTrackService {
    /**
     *
     * @param opType 日志类型
     * @param opObject 操作对象
     * @param operateShowLog 操作展示日志
     * @param map 详细日志
     * 用户行为日志上报
     */
    override fun trackOperation(opType: String, opObject: String, operateShowLog: String?, map: Map<String, String>?) {
        val httpService: HttpService? = ServiceLocator2.getService(HttpService::class.java)
        val requestBuilder = NetworkRequest.Builder()
        requestBuilder.path("/rpc/auditlog/userOperationLog").param("operationObject", opObject).param("logType", opType).param("logUidKey", UUID.randomUUID().toString())
        if (operateShowLog != null) {
            requestBuilder.param("operateShowLog", operateShowLog)
        }
        var detailLog = map;
        if (detailLog == null) {
            detailLog = HashMap<String, String>(2)
        }
        // A Kotlin read-only map is a MutableMap at run time too, so the map is always copied.
        detailLog = detailLog.toMutableMap()
        (detailLog as MutableMap<String, String>).put("deviceType", "android")
        val deviceInfo: DeviceInfo = DeviceInfo.getInstance()
        // deviceType and deviceId overwrite any caller entries with the same keys.
        detailLog.put("deviceId", deviceInfo.getDeviceId())
        requestBuilder.param("detail", JSON.toJSONString(detailLog))
        // When no HttpService is registered, the built request is dropped without any log entry.
        if (httpService != null) {
            httpService.sendRequest(requestBuilder.build(), String::class.java, object : NetworkCallback<String>() {
                override fun onSuccess(body: String?) {
                    // 上报成功无需处理
                }

                override fun onFailed(error: CallbackError) {
                    UserLogger.logErrorMessage(TAG, "reportUserTrack failed: " + error.errorCode + ", " + error.errorMsg)
                }
            })
        }
    }

    companion object {
        private var TAG = "UserTrackServiceImpl"
    }
}
