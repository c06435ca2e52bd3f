package com.alibaba.alimeeting.uisdk.common

import android.support.v4.app.Fragment

/** Base of the meeting screen's fragments: the host asks them first when Back is pressed. */
open class BaseFragment : Fragment() {

    /** Whether Back may leave this fragment. */
    open fun canGoBack(): Boolean = true

    /** Handles Back; true when the press was used. */
    open fun onBackPressed(): Boolean = false
}
