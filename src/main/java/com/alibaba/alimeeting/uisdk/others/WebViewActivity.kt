package com.alibaba.alimeeting.uisdk.others

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebView

/**
 * Shows the page named by the "loadUrl" extra under the "title" extra.
 */
open class WebViewActivity : AppCompatActivity() {
    protected lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("loadUrl")?.let { webView.loadUrl(it) }
    }
}
