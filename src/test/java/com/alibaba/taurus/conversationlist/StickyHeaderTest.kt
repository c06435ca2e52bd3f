/*
 * Attaches the top and bottom sticky headers to plain frame layouts, then reattaches each one
 * twice. Each container must then hold exactly one child, the header's own view. The top header
 * adds its view on attach, while the bottom one adds nothing until reattachToParent is called.
 */
package com.alibaba.taurus.conversationlist

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.R
import unnamed.SessionBottomStickyHeader
import unnamed.TopStickyHeaderPlugin

/** Sticky headers go into the list's containers once, however often they are reattached. */
@RunWith(RobolectricTestRunner::class)
class StickyHeaderTest {

    @Test
    fun stickyHeadersAreReattachedAsOneLastChild() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val top = FrameLayout(activity)
        val topHeader = TopStickyHeaderPlugin()
        topHeader.attach(activity, top)
        // Repeated reattach must not add duplicate views.
        topHeader.reattach()
        topHeader.reattach()
        assertEquals(1, top.childCount)
        assertSame(topHeader.getView(), top.getChildAt(0))
        // The top header's view carries the search bar id.
        assertEquals(R.id.session_search_bar, top.getChildAt(0).id)

        val bottom = FrameLayout(activity)
        val bottomHeader = SessionBottomStickyHeader()
        bottomHeader.attach(activity, bottom)
        assertEquals(0, bottom.childCount)
        bottomHeader.reattachToParent()
        bottomHeader.reattachToParent()
        assertEquals(1, bottom.childCount)
        assertSame(bottomHeader.getRootView(), bottom.getChildAt(0))
    }
}
