/*
 * Replaces the base class's offsets and drawing only once a drawable has been given. Until then
 * both overrides defer to DividerItemDecoration. With a drawable, every row reserves the
 * drawable's intrinsic height below it. onDraw then paints the divider under each visible row
 * except the adapter's last item, spanning from the left padding plus the inset to the right
 * padding.
 */
package com.alibaba.taurus.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.View

/** A list divider drawn under each row but the last, indented by an inset given in dp. */
class TaurusDividerItemDecoration(private val context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    private var divider: Drawable? = null
    /**
     * Kept in pixels; for example, setInset(16) on a density 2.0 screen gives 32, and toInt
     * truncates any fraction.
     */
    private var insetPx = 0

    fun setDividerDrawable(drawable: Drawable?) {
        divider = drawable
        // Also passed to the base class, so its own behaviour uses the same drawable; null leaves
        // the base drawable as it was.
        drawable?.let { setDrawable(it) }
    }

    fun setInset(insetDp: Int) {
        insetPx = (insetDp * context.resources.displayMetrics.density).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return super.getItemOffsets(outRect, view, parent, state)
        // The last row also gets this bottom space, although no divider is drawn under it.
        outRect.set(0, 0, 0, drawable.intrinsicHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Compared against the adapter's item count rather than childCount, so only the real
            // last item is skipped, not whichever row is last on screen.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            val top = child.bottom
            drawable.setBounds(parent.paddingLeft + insetPx, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
