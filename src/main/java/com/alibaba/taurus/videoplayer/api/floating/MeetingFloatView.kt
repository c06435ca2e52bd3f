package com.alibaba.taurus.videoplayer.api.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import unnamed.FloatingWindow

/** The mini window of a running meeting, shown over other apps; holds the meeting's small view. */
class MeetingFloatView(context: Context) : FrameLayout(context) {

    private val params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.END or Gravity.TOP }

    /** Shows the window. */
    fun a() {
        FloatingWindow.showFloating(this, params)
    }

    /** Hides the window and drops its content. */
    fun b() {
        FloatingWindow.hideFloating(this)
        removeAllViews()
    }
}
