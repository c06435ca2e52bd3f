/*
 * Base for a floating layer: subclasses supply its view and attach and detach callbacks, and hold
 * a click listener.
 */
package unnamed

import android.view.View

/**
 *
 * 浮层
 */
abstract class FloatingItem {

    /**
     * Lateinit, so reading it before setFloatingClickListener runs throws.
     */
    lateinit var mFloatingClickListener: FloatingClickListener

    fun setFloatingClickListener(listener: FloatingClickListener) {
        mFloatingClickListener = listener
    }

    interface FloatingClickListener {
        fun onClick()
    }

    /**
     * 浮层 view
     */
    abstract val view: View

    /**
     * 添加到浮层区域回调
     */
    abstract fun onAttached()

    /**
     * 从浮层区域移除回调
     */
    abstract fun onDetached()
}
