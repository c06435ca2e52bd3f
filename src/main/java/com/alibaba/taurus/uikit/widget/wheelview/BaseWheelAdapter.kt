package com.alibaba.taurus.uikit.widget.wheelview

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Adapter of a WheelView. Besides the rows it gives the empty rows that pad the wheel's ends, and
 * styles each visible row by its place in the wheel window (the middle one is the selection).
 */
abstract class BaseWheelAdapter : BaseAdapter() {

    abstract fun getEmptyView(convertView: View?, parent: ViewGroup): View

    /** index is the row's place in the visible window, 0 at the top; selectedIndex the adapter position chosen. */
    abstract fun updateItemState(selectedIndex: Int, index: Int, view: View)
}
