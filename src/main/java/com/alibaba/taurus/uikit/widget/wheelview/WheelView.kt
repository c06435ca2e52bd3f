/*
 * Builds a three-row window around the selected adapter position, pads past either end with the
 * adapter's empty rows, and moves the selection by whole rows when a vertical drag ends.
 * setSelection does all the work: it clamps the position, rebuilds the children, lets the adapter
 * style each real row and tells the listener. The view takes every touch, so rows never see their
 * own clicks.
 */
package com.alibaba.taurus.uikit.widget.wheelview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

/**
 * A wheel of three visible rows: the selected row in the middle (window index 1), its neighbours
 * above and below, empty rows past the ends. A vertical swipe moves the selection one row a step.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var adapter: BaseWheelAdapter? = null
    private var listener: AdapterView.OnItemSelectedListener? = null
    private var selected = 0
    private var downY = 0f
    /**
     * Holds the real row at each window slot, reused as convertView on the next rebuild; null
     * where a slot holds an empty row.
     */
    private val rows = arrayOfNulls<View>(VISIBLE_ROWS)

    init {
        orientation = VERTICAL
    }

    fun setAdapter(adapter: BaseWheelAdapter) {
        this.adapter = adapter
        setSelection(0)
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?) {
        this.listener = listener
    }

    fun getSelectedPosition(): Int = selected

    /**
     * Ignored until an adapter with at least one row is set; e.g. position 7 on a 5-row adapter
     * selects 4.
     */
    fun setSelection(position: Int) {
        val adapter = adapter ?: return
        if (adapter.count == 0) return
        selected = position.coerceIn(0, adapter.count - 1)
        removeAllViews()
        for (index in 0 until VISIBLE_ROWS) {
            // Slot 0 shows selected-1 and slot 2 shows selected+1; at selection 0, slot 0 falls
            // outside and gets an empty row.
            val pos = selected + index - VISIBLE_ROWS / 2
            val row: View
            if (pos in 0 until adapter.count) {
                row = adapter.getView(pos, rows[index], this)
                rows[index] = row
                adapter.updateItemState(selected, index, row)
            } else {
                row = adapter.getEmptyView(null, this)
                rows[index] = null
            }
            addView(row)
        }
        // Fires on every call, even when the position is unchanged.
        listener?.onItemSelected(null, rows[VISIBLE_ROWS / 2], selected, adapter.getItemId(selected))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_UP -> {
                val rowHeight = if (height > 0) height / VISIBLE_ROWS else 1
                // Dragging up gives a positive count: in a 300px view (rows of 100) a drag from
                // y=250 to y=40 gives 2.1, truncated to 2 rows forward; a drag shorter than a row
                // does nothing.
                val steps = ((downY - event.y) / rowHeight).toInt()
                if (steps != 0) setSelection(selected + steps)
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_ROWS = 3
    }
}
