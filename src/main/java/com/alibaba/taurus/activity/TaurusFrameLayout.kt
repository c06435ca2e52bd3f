/*
 * A FrameLayout that asks each newly added child for a fresh window-insets pass and hands the
 * incoming insets to every child rather than stopping at the first one that consumes them. Every
 * addView and addViewInLayout override calls the superclass first, so the child is attached before
 * requestInsets runs on it. dispatchApplyWindowInsets then replays the original insets across the
 * children in index order.
 */
package com.alibaba.taurus.activity

import android.content.Context
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

class TaurusFrameLayout : FrameLayout {

    /**
     * The shorter constructors chain down to the four-argument one, passing null attributes and
     * zero style ids.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)


    override fun addView(child: View?) {
        super.addView(child)
        requestInsets(child)
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        requestInsets(child)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        requestInsets(child)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        requestInsets(child)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        requestInsets(child)
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?): Boolean {
        val result = super.addViewInLayout(child, index, params)
        requestInsets(child)
        return result
    }

    override fun addViewInLayout(child: View?, index: Int,
                                 params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        val result = super.addViewInLayout(child, index, params, preventRequestLayout)
        requestInsets(child)
        return result
    }


    /**
     * super runs the normal ViewGroup dispatch first. If the incoming insets were not consumed,
     * each child is then given those same original insets again, even if a sibling consumed them
     * in the first pass. The value returned is the last child's result, or super's result when
     * there are no children or the insets arrived consumed.
     */
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets? {
        var windowInsets = super.dispatchApplyWindowInsets(insets)
        if (!insets.isConsumed) {
            for (i in 0 until childCount) {
                windowInsets = getChildAt(i).dispatchApplyWindowInsets(insets)
            }
        }
        return windowInsets
    }


    /**
     * request insets manually
     *
     * @param view
     */
    private fun requestInsets(view: View?) {
        // Null children, which the nullable addView signatures allow, are skipped.
        if (view != null) {
            ViewCompat.requestApplyInsets(view)
        }
    }


}
