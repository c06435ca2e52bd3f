package com.alibaba.taurus.web.core

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The app's web page: loads the "url" extra (or the mini-app "appId" page) and gives its scripts
 * the bridge `window.TaurusBridge.postMessage(json)`; answers come back to `window.onTaurusMessage(json)`.
 */
class WebViewActivity : Activity() {
    lateinit var webView: WebView
        private set
    private var appId: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = intent.getStringExtra(EXTRA_APP_ID) ?: ""
        if (appId.isNotEmpty()) openPages[appId] = this
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "about:blank")
    }

    override fun onDestroy() {
        openPages.remove(appId, this)
        super.onDestroy()
    }

    /** Hands [message] to the page's `window.onTaurusMessage`. */
    fun post(message: String) {
        runOnUiThread { webView.evaluateJavascript("window.onTaurusMessage && window.onTaurusMessage($message)", null) }
    }

    /** The object the page's scripts call. */
    inner class Bridge {
        @JavascriptInterface
        fun postMessage(message: String) {
            runOnUiThread {
                JsBridge.call(this@WebViewActivity, appId, message) { answer -> post(answer) }
            }
        }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_APP_ID = "appId"
        const val BRIDGE_NAME = "TaurusBridge"

        /** The open page of each mini app, by app id. */
        val openPages = java.util.concurrent.ConcurrentHashMap<String, WebViewActivity>()
    }
}
