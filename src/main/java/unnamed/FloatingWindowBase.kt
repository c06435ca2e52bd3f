/*
 * Abstract base for floating windows. Subclasses supply show, hide and their View, and they
 * receive meeting callbacks through MeetingCallbackAdapter. A click listener is stored here for
 * subclasses to call.
 */
package unnamed

import android.view.View

/**
 * 悬浮窗基类
 *
 */

abstract class FloatingWindowBase : MeetingCallbackAdapter() {

    interface OnFloatingClickListener {
        fun onClick()
    }

    abstract fun show()

    abstract fun hide()

    abstract fun getView(): View

    /**
     * Reading this lateinit property before setOnFloatingClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFloatingClickListener: OnFloatingClickListener

    fun setOnFloatingClickListener(listener: OnFloatingClickListener) {
        mFloatingClickListener = listener
    }

}
