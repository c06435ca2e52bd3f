/*
 * Checks NavigatorDrawerLayout's scroll positions and progress reports, and NavigatorHeaderView's
 * action clicks. The drawer's range is its laid-out height minus collapseHeight. A collapse
 * reports progress 0 and an expand reports progress 1.
 */
package com.alibaba.taurus.home.navigator

import android.view.View
import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorDrawerLayout
import com.alibaba.taurus.home.navigator.itemview.NavigatorDrawerLayout.State
import com.alibaba.taurus.home.navigator.itemview.header.NavigatorHeaderView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavigatorDrawerTest {

    @Test
    fun drawerStatesDriveTheHeader() {
        val context = RuntimeEnvironment.getApplication()
        val drawer = NavigatorDrawerLayout(context)
        drawer.layout(0, 0, 1080, 1000)
        // Height 1000 minus collapse height 200 gives a range of 800, so the collapsed scrollY is
        // -800.
        drawer.collapseHeight = 200
        val events = mutableListOf<Pair<Float, State>>()
        drawer.onDrawerStateChangedListener = object : NavigatorDrawerLayout.OnDrawerStateChangedListener {
            override fun onProgressChanged(progress: Float, state: State) {
                events.add(progress to state)
            }
        }

        // Passing false scrolls at once, so scrollY and the listener are checked right away.
        drawer.scrollToState(State.COLLAPSE, false)
        assertEquals(-800, drawer.scrollY)
        assertEquals(0f to State.COLLAPSE, events.last())
        drawer.scrollToState(State.EXPAND, false)
        assertEquals(0, drawer.scrollY)
        assertEquals(1f to State.EXPAND, events.last())

        val header = NavigatorHeaderView(context)
        val clicks = mutableListOf<String>()
        header.onHeaderActionListener = object : NavigatorHeaderView.OnHeaderActionListener {
            override fun onEditClick() { clicks.add("edit") }
            override fun onFinishClick() { clicks.add("finish") }
            override fun onIndicatorClick() { clicks.add("indicator") }
        }
        // In the default mode the action area reports an edit click. After the switch to EDIT mode
        // it reports finish, its label reads finish and the indicator is hidden.
        header.findViewById<View>(R.id.action_area).performClick()
        header.setData(mode = NavigatorMode.EDIT)
        assertEquals(context.getString(R.string.finish), header.actionView.text.toString())
        assertEquals(View.GONE, header.indicator.visibility)
        header.findViewById<View>(R.id.action_area).performClick()
        assertEquals(listOf("edit", "finish"), clicks)
    }

    @Test
    fun smoothScrollWithNoRangeDoesNotFail() {
        val drawer = NavigatorDrawerLayout(RuntimeEnvironment.getApplication())
        drawer.layout(0, 0, 1080, 200)
        // Height and collapse height are both 200, leaving no scroll range for the animated
        // scrolls below.
        drawer.collapseHeight = 200
        drawer.scrollToState(State.EXPAND, true)
        drawer.scrollToState(State.COLLAPSE, true)
        // The state still ends as COLLAPSE after an animated scroll over no distance.
        assertEquals(State.COLLAPSE, drawer.currentState)
    }
}
