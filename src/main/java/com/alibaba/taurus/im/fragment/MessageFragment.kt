package com.alibaba.taurus.im.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The conversations tab (a plain page until its area lands). */
class MessageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "conversations tab" }

    /** Reloads the page's data. */
    fun refresh() {
        (view as? TextView)?.text = "conversations tab"
    }
}
