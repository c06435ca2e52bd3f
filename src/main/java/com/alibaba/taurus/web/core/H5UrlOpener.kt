package com.alibaba.taurus.web.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import unnamed.ApiCallback
import unnamed.ApiRouter
import unnamed.JsApiService
import unnamed.JsExclusiveService
import unnamed.UrlOpener
import unnamed.UrlOpener2

/** The web container: pages open in [WebViewActivity], whose scripts reach the registered JS APIs. */
class H5UrlOpener(private val context: Context) : UrlOpener, UrlOpener2 {

    init {
        // The container's own APIs: calls handed to the module JS service (exclusiveInvoke, ...).
        JsBridge.register(JsExclusiveService())
        // The native APIs the plugin registry declares (dd.language, ...).
        JsBridge.register(NativeApiHandler())
    }

    override fun open(url: String) {
        start(Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, url))
    }

    /** A mini app opens its "url" (or "page") parameter, with the app id its scripts call under. */
    override fun open(appId: String, params: Bundle) {
        val intent = Intent(context, WebViewActivity::class.java).putExtras(params)
            .putExtra(WebViewActivity.EXTRA_APP_ID, appId)
        (params.getString(WebViewActivity.EXTRA_URL) ?: params.getString("page"))?.let { intent.putExtra(WebViewActivity.EXTRA_URL, it) }
        start(intent)
    }

    /** An event for the open page of [appId] reaches its scripts as `window.onTaurusMessage({event, data})`. */
    override fun send(appId: String, event: String, data: JSONObject?, callback: ApiCallback?) {
        val page = WebViewActivity.openPages[appId]
        if (page == null) {
            callback?.onFailure("1", "web app not open: $appId")
            return
        }
        page.post(JSONObject().fluentPut("event", event).fluentPut("data", data).toJSONString())
        callback?.onSuccess(null)
    }

    override fun registerHandler(router: ApiRouter) = JsBridge.register(router)

    override fun registerJsApi(service: JsApiService) = JsBridge.register(service)

    private fun start(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
