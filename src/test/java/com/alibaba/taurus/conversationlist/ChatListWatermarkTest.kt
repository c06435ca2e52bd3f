/*
 * Checks that ChatListWatermarkPlugin.onViewClick gives the view a bitmap background once the main
 * looper has run. It also checks that the view keeps no background when its activity is finishing.
 * watermarkOn places the view in a FrameLayout content view with fixed params so it has a size to
 * draw into.
 */
package com.alibaba.taurus.conversationlist

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ChatListWatermarkPlugin

/** The list's watermark is drawn once the view has a size; a finishing screen gets none. */
@RunWith(RobolectricTestRunner::class)
class ChatListWatermarkTest {

    private fun watermarkOn(activity: Activity): View {
        val view = View(activity)
        // The fixed 100 by 50 params give the view a non-zero size after layout.
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(100, 50)) })
        return view
    }

    @Test
    fun watermarkIsRenderedAfterLayoutOnlyOnAnActiveScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = watermarkOn(activity)
        ChatListWatermarkPlugin().onViewClick(activity, view)
        // The watermark is drawn after layout, so the background is checked only after the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.background is BitmapDrawable)
        assertTrue(view.visibility == View.VISIBLE)

        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get()
        val other = watermarkOn(finishing)
        // finish() before the call makes the activity report that it is finishing, which is the
        // case that must leave the background null.
        finishing.finish()
        ChatListWatermarkPlugin().onViewClick(finishing, other)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(other.background)
    }
}
