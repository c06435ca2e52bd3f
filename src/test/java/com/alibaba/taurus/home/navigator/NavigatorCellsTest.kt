/*
 * Checks the expand cell's badge formatting and how NavigatorMoveType is chosen from two levels or
 * from two positions.
 */
package com.alibaba.taurus.home.navigator

import android.view.View
import com.alibaba.taurus.home.navigator.adapter.NavigatorMoveType
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NavigatorItemPosition

@RunWith(RobolectricTestRunner::class)
class NavigatorCellsTest {

    @Test
    fun badgesAndMoveRules() {
        val cell = NavigatorExpandItemView(RuntimeEnvironment.getApplication())
        cell.setBadge(150)
        // A count above 99, here 150, is shown as 99+.
        assertEquals("99+", cell.badgeView.text.toString())
        assertEquals(View.VISIBLE, cell.badgeView.visibility)
        // A zero count hides the badge rather than showing 0.
        cell.setBadge(0)
        assertEquals(View.GONE, cell.badgeView.visibility)

        assertEquals(NavigatorMoveType.FIXED_TO_ADD, NavigatorMoveType.ofLevels(1, 4))
        try {
            // The reverse pair of levels has no move type and throws a RuntimeException, which the
            // empty catch accepts.
            NavigatorMoveType.ofLevels(4, 1)
            fail("add to fixed is no move")
        } catch (expected: RuntimeException) {
        }
        // Going from a fixed position to an expand position gives FIXED_TO_EXPAND.
        assertEquals(NavigatorMoveType.FIXED_TO_EXPAND, NavigatorMoveType.ofPositions(
            NavigatorItemPosition(NavigatorItemPositionLevel.FIXED, 0),
            NavigatorItemPosition(NavigatorItemPositionLevel.EXPAND, 2)))
    }
}
