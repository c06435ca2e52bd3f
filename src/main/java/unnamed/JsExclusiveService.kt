/*
 * Routes three JS bridge API names to a shared OpenJsService and relays each asynchronous result
 * back to the caller's ApiCallback. start() must run first, because invoke declines every call
 * while the service is null, and stop() releases the service. Each start bumps a generation
 * counter. Every InvokeCallback captures that counter when it is created, so results from requests
 * made before the latest start are dropped.
 */
package unnamed

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import org.json.JSONObject

class JsExclusiveService : JsApiHandler() {
    private var service: OpenJsService? = null
    private var generation: Long = 0
    private var callback: JsBridgeRegistry.Listener = object : JsBridgeRegistry.Listener {}

    override fun start() {
        generation++
        service = OpenJsService.getInstance()
        service?.setListener(callback)
    }

    override fun stop() {
        service?.release()
        service = null
    }

    override fun getSupportedApis(): List<String> {
        return listOf("exclusiveInvoke", "exclusiveSubscribe", "exclusiveUnsubscribe")
    }

    override fun invoke(s: String?, req: ApiRequest?, cb: ApiCallback?): Boolean {
        // Returning false means the call was not handled; this happens when the service is
        // stopped, when the request, its context or the API name is null, or when the name is not
        // one of the three listed.
        if (service != null && req != null && req.context != null && s != null) {
            when (s) {
                // A request no module takes is answered with code 1.
                "exclusiveInvoke" -> {
                    // A false or null return, including a service cleared between the check and
                    // this call, is reported as error code 1.
                    if (service?.invoke(buildPayload(req), InvokeCallback(cb, this)) != true) cb?.onError("1", "no service for ${req.params?.getString("api")}")
                    return true
                }
                "exclusiveSubscribe" -> {
                    if (service?.invokeSync(buildPayload(req), InvokeCallback(cb, this)) != true) cb?.onError("1", "no subscriber for ${req.params?.getString("api")}")
                    return true
                }
                "exclusiveUnsubscribe" -> {
                    service?.unsubscribe(buildPayload(req))
                    // Unsubscribe reports success without any result from the service.
                    cb?.onSuccess("")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Copies the nested "params" object into an org.json JSONObject and adds "api" and "app_id",
     * with a missing appId becoming "". For example, {"api":"x","appId":"a","params":{"k":1}}
     * becomes {"k":1,"api":"x","app_id":"a"}. When req.params is null, the payload JSON is null.
     */
    private fun buildPayload(req: ApiRequest): ApiRequest2 {
        val ctx = req.context as Context
        val p = req.params
        val jo = p?.run {
            val api = p.getString("api")
            val appId = p.getString("appId") ?: ""
            JSONObject((p.getJSONObject("params") ?: JsonObject()).toString())
                .put("api", api)
                .put("app_id", appId)
        }
        return ApiRequest2(ctx, jo).also {
            it.context = req.context as Context
        }
    }

    private class InvokeCallback(
        private val callback: ApiCallback?,
        private val service: JsExclusiveService
    ) : ResponseCallback {
        /**
         * The generation is captured at construction, not when the result arrives.
         */
        private val generation = service.generation

        override fun onResult(z: Boolean, jsResult: ApiResult) {
            // Drop results that arrive after the service has been restarted.
            if (generation != service.generation) return
            if (z) {
                val data = jsResult.data
                if (data == null) {
                    callback?.onSuccess("")
                } else {
                    // Success data is re-parsed by fastjson into a JSON object, and missing data
                    // yields an empty string.
                    callback?.onSuccess(JSON.parseObject(data.toString()))
                }
            } else {
                val code = jsResult.errCode.toString()
                val msg = jsResult.errMsg
                val data = jsResult.data
                // Failure data, when present, is passed as a third argument next to the
                // stringified error code.
                data?.run {
                    callback?.onError(code, msg, JSON.parseObject(data.toString()))
                } ?: callback?.onError(code, msg)
            }
        }
    }
}
