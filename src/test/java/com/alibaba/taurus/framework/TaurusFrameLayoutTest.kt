/*
 * Checks that the layout hands the same WindowInsets to each of its children, even after the first
 * child consumes them. It also checks that adding a child makes that child ask for insets again.
 * InsetsView records every insets object it receives and counts its requestApplyInsets calls.
 */
package com.alibaba.taurus.framework

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import com.alibaba.taurus.activity.TaurusFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaurusFrameLayoutTest {

    private class InsetsView(context: android.content.Context) : View(context) {
        val received = ArrayList<WindowInsets>()
        var requested = 0

        override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
            received.add(insets)
            // Returns consumed insets, so a parent that stopped dispatching at the first consuming
            // child would leave the second child without them.
            return insets.consumeSystemWindowInsets()
        }

        override fun requestApplyInsets() {
            requested++
            super.requestApplyInsets()
        }
    }

    @Test
    fun everyChildGetsTheInsetsAndANewChildAsksAgain() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val layout = TaurusFrameLayout(activity)
        activity.setContentView(layout)
        val first = InsetsView(activity)
        val second = InsetsView(activity)
        layout.addView(first)
        layout.addView(second)

        val insets = WindowInsets.Builder()
            .setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build()
        layout.dispatchApplyWindowInsets(insets)
        assertEquals(insets, first.received.last())
        assertEquals(insets, second.received.last())

        val third = InsetsView(activity)
        layout.addView(third, FrameLayout.LayoutParams(10, 10))
        // requested starts at 0, so any count above 0 comes from the addView call or what it
        // triggers.
        assertTrue(third.requested > 0)
    }
}
