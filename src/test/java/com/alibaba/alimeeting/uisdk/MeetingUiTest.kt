/*
 * Tests for UI pieces that work without a meeting. They cover the intent extras of
 * RatingActivity.launch, how ConfirmDialogFragment is tagged and passes on a positive click, and
 * how FloatingWindow adds and removes its view depending on overlay permission. Each test hosts
 * its UI in a plain FragmentActivity or uses the application's WindowManager and inspects the
 * result through Robolectric shadows. ShadowSettings is static, so tearDown turns the overlay
 * permission off again.
 */
package com.alibaba.alimeeting.uisdk

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import com.alibaba.alimeeting.uisdk.dialogs.ConfirmDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import unnamed.FloatingWindow
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class MeetingUiTest {

    @After
    fun tearDown() {
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun ratingPageOpensUrlUnderRatingTitle() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The URL and the title are carried as the "loadUrl" and "title" extras.
        RatingActivity.launch(activity, "https://r")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, started.component!!.className)
        assertEquals("https://r", started.getStringExtra("loadUrl"))
        assertEquals(app.getString(R.string.meeting_rating_title), started.getStringExtra("title"))
    }

    @Test
    fun confirmDialogShowsUnderTagAndPassesPositiveClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The support library's AlertDialog needs an AppCompat theme on the host activity.
        activity.setTheme(R.style.Theme_AppCompat_Light)
        var clicked: View? = null
        ConfirmDialogFragment().setMessage("m").setPositiveText("OK")
            .setRightClickListener(View.OnClickListener { clicked = it })
            .showDialog(activity, "t")
        // The dialog is shown through a fragment transaction, so the looper must idle before the
        // tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("t") as ConfirmDialogFragment
        val button = (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The listener receives the positive button view itself.
        assertSame(button, clicked)
    }

    @Test
    fun floatingWindowAddsViewOnceOnlyWithOverlayPermission() {
        val app = RuntimeEnvironment.getApplication()
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = View(app)
        // Without overlay permission nothing is added to the window manager.
        FloatingWindow.showFloating(view, WindowManager.LayoutParams())
        assertEquals(0, Shadow.extract<ShadowWindowManagerImpl>(wm).views.size)

        ShadowSettings.setCanDrawOverlays(true)
        // A second show with the same view adds nothing more, so exactly one view is present.
        FloatingWindow.showFloating(view, WindowManager.LayoutParams())
        FloatingWindow.showFloating(view, WindowManager.LayoutParams())
        assertEquals(1, Shadow.extract<ShadowWindowManagerImpl>(wm).views.size)
        FloatingWindow.hideFloating(view)
        assertEquals(0, Shadow.extract<ShadowWindowManagerImpl>(wm).views.size)
        assertNotNull(wm)
    }
}
