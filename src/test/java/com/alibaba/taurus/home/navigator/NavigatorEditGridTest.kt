/*
 * Checks NavigatorEditAdapter on a five-column grid with a limit of five fixed cells. Adapter
 * positions are the fixed items, then one divider, then the expand items: f1 to f5 take 0 to 4,
 * the divider takes 5, mpaas-task 6 and e2 7. The test reads bound views at those positions in
 * normal and EDIT mode, then tries moves across the divider.
 */
package com.alibaba.taurus.home.navigator

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorDividerItemView
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.InnerCombineNavigatorItem
import unnamed.NavigatorEditAdapter

@RunWith(RobolectricTestRunner::class)
class NavigatorEditGridTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun item(id: String) = InnerCombineNavigatorItem(NavigatorItem(id, id, null, true, true, true, true))

    private fun <T : View> holderView(list: RecyclerView, position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return list.findViewHolderForAdapterPosition(position)!!.itemView as T
    }

    /**
     * Measuring and laying out at a fixed 1080 by 3000 makes the grid bind every cell; without it
     * findViewHolderForAdapterPosition finds no holder and holderView throws.
     */
    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 3000)
    }

    @Test
    fun gridBindsCountsNewFlagAndShakesWhileEditing() {
        val adapter = NavigatorEditAdapter(maxFixed = 5)
        adapter.setData((1..5).map { item("f$it") }, listOf(item("mpaas-task"), item("e2")))
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 5)
        list.adapter = adapter
        lay(list)

        val task = holderView<NavigatorExpandItemView>(list, 6)
        assertEquals("New", task.badgeView.text.toString())

        adapter.mode = NavigatorMode.EDIT
        // Laying out again lets the cells rebind after the mode change.
        lay(list)
        val divider = holderView<NavigatorDividerItemView>(list, 5)
        assertEquals(View.VISIBLE, divider.indicator.visibility)
        // The divider counts the five fixed items.
        assertEquals("5", divider.currentNum.text.toString())
        assertEquals(context.resources.getColor(R.color.taurus_standard_color_black_transparent_40),
            divider.currentNum.currentTextColor)
        assertNotNull(holderView<NavigatorExpandItemView>(list, 7).iconView.animation)

        // The tab bar is full: an expand item may not join it, a fixed one may leave for the menu.
        assertFalse(adapter.move(7, 0))
        // The move of e2 from 7 to 0 was refused because the five fixed slots are full; moving f1
        // from 0 to 8, past the last expand cell, appends it to the expand list.
        assertTrue(adapter.move(0, 8))
        assertEquals(listOf("mpaas-task", "e2", "f1"), adapter.expand.map { it.item.id })
    }
}
