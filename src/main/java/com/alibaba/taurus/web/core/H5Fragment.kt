package com.alibaba.taurus.web.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web page shown in a fragment (e.g. a home tab). */
class H5Fragment : Fragment() {
    var url: String? = null
        private set
    var tabMode = false
        private set

    /** In tab mode the page sits in a home tab and shows no back button. */
    fun setTabMode(tabMode: Boolean) {
        this.tabMode = tabMode
    }

    fun loadUrl(url: String) {
        this.url = url
        (view as? WebView)?.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            this@H5Fragment.url?.let { loadUrl(it) }
        }
}
