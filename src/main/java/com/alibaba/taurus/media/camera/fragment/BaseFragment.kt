package com.alibaba.taurus.media.camera.fragment

import android.support.v4.app.Fragment

/**
 * A camera host page; returns true from [onBackPressed] when it handled back itself.
 */
open class BaseFragment : Fragment() {
    open fun onBackPressed(): Boolean = false
}
