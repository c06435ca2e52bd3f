package com.alibaba.taurus.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The contacts tab (a plain page until its area lands). */
class ContactHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "contacts tab" }

    /** Reloads the page's data. */
    fun refresh() {
        (view as? TextView)?.text = "contacts tab"
    }
}
