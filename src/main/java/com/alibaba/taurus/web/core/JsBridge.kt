package com.alibaba.taurus.web.core

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.ApiRouter
import unnamed.JsApiHandler
import unnamed.JsApiService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web container's JS API table: the registered services and routers, asked in the order they
 * were registered; the first that takes the action answers.
 */
object JsBridge {
    private val services = CopyOnWriteArrayList<JsApiService>()
    private val routers = CopyOnWriteArrayList<ApiRouter>()
    private val handlers = CopyOnWriteArrayList<JsApiHandler>()

    /** A later registration of the same class replaces the earlier one. */
    fun register(service: JsApiService) {
        services.removeAll { it.javaClass == service.javaClass }
        services.add(service)
    }

    fun register(router: ApiRouter) {
        routers.removeAll { it.javaClass == router.javaClass }
        routers.add(router)
    }

    /** Starts the handler; one of the same class registered before is stopped and dropped. */
    fun register(handler: JsApiHandler) {
        handlers.filter { it.javaClass == handler.javaClass }.forEach { it.stop(); handlers.remove(it) }
        handlers.add(handler)
        handler.start()
    }

    fun unregister(service: JsApiService) {
        services.remove(service)
    }

    fun unregister(router: ApiRouter) {
        routers.remove(router)
    }

    /** Runs [action]; false when no service or router takes it (the callback is then not called). */
    fun dispatch(action: String, request: ApiRequest, callback: ApiCallback): Boolean {
        services.firstOrNull { it.getActions().contains(action) }?.let { return it.handle(action, request, callback) }
        routers.firstOrNull { it.getAllKeys().contains(action) }?.let { return it.dispatch(action, request, callback) }
        handlers.firstOrNull { it.getSupportedApis().contains(action) }?.let { return it.invoke(action, request, callback) }
        return false
    }

    /**
     * A page's call: {"action", "params", "callbackId"}. The answer goes to [answer] as
     * {"callbackId", "success", "data"} or {"callbackId", "success": false, "errorCode", "errorMessage"};
     * an action nobody takes is answered with errorCode "1".
     */
    fun call(activity: Activity?, appId: String, message: String, answer: (String) -> Unit) {
        val json = try { JSON.parseObject(message) ?: JSONObject() } catch (e: Exception) { null }
        val action = json?.getString("action") ?: ""
        val callbackId = json?.getString("callbackId")
        val params = if (json == null) null else try { json.getJSONObject("params") ?: JSONObject() } catch (e: Exception) { null }
        val callback = object : ApiCallback() {
            override fun onSuccess(result: Any?) {
                val reply = JSONObject()
                reply["callbackId"] = callbackId
                reply["success"] = true
                reply["data"] = result
                answer(reply.toJSONString())
            }

            override fun onFailure(code: String?, msg: String?) {
                val reply = JSONObject()
                reply["callbackId"] = callbackId
                reply["success"] = false
                reply["errorCode"] = code
                reply["errorMessage"] = msg
                answer(reply.toJSONString())
            }
        }
        if (params == null) {
            callback.onFailure("2", "invalid message")
            return
        }
        if (!dispatch(action, ApiRequest(appId, params, activity), callback)) {
            callback.onFailure("1", "no such api: $action")
        }
    }
}
