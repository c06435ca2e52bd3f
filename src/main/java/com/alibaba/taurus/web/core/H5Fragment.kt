package com.alibaba.taurus.web.core

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A web page shown in a fragment (a plain page until the web container lands). */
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
        (view as? TextView)?.text = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = url }
}
