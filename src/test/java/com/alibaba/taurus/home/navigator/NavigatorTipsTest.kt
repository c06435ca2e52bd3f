/*
 * Checks NavigatorTipManager and NavigatorTaskPrefs: a tip shows until it is dismissed, per key,
 * and a task flag can be switched off.
 */
package com.alibaba.taurus.home.navigator

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.NavigatorTaskPrefs
import unnamed.NavigatorTipManager

@RunWith(RobolectricTestRunner::class)
class NavigatorTipsTest {

    @Test
    fun tipsShowOnceAndTaskFlagsClear() {
        assertTrue(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))
        NavigatorTipManager.dismissTip("navigator_edit_tip")
        assertFalse(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))
        // Dismissing one tip leaves other keys showing.
        assertTrue(NavigatorTipManager.shouldShowTip("some_other_tip"))

        assertTrue(NavigatorTaskPrefs.isEnabled("mpaas-task"))
        NavigatorTaskPrefs.setEnabled("mpaas-task", false)
        assertFalse(NavigatorTaskPrefs.isEnabled("mpaas-task"))
        // mpaas-task starts enabled, while an unknown key reads as disabled.
        assertFalse(NavigatorTaskPrefs.isEnabled("x"))
    }
}
