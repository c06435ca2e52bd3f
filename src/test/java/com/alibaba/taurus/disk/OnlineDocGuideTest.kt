/*
 * Checks when the chat input panel's online-doc guide dialog appears. The guide must not appear
 * without the tenant's cloud-doc flag. With the flag it must appear once, and it must not appear
 * again after that. openFooter builds a fresh activity and panel each time and lets the helper
 * run. Showing the guide writes KEY_SHOW_GUIDE = false into the "_IM_GD_" navigator, and that
 * stored value is what blocks the third attempt.
 */
package com.alibaba.taurus.disk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView
import com.alibaba.taurus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.NavigatorConfig
import unnamed.NavigatorService
import unnamed.OnlineDocGuideHelper
import unnamed.ServiceLocator2
import java.time.Duration

/** The chat input's online-doc guide shows once, when the tenant has cloud documents. */
@RunWith(RobolectricTestRunner::class)
class OnlineDocGuideTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("tenant_config", "is_cloud_doc_enabled")
    }

    /**
     * The footer gets a child tagged with the file-shortcut title string before the helper runs.
     * The footer is made visible afterwards, and the main looper runs for 300 ms so that delayed
     * work can show the dialog.
     */
    private fun openFooter(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val panel = InputPanelView(activity)
        panel.chatAppFooter.addView(TextView(activity).apply { tag = activity.getString(R.string.dt_im_shortcut_file_mutil_type_title) })
        activity.setContentView(panel)
        OnlineDocGuideHelper.showOnlineDocGuide(activity, panel, null)
        panel.chatAppFooter.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity
    }

    @Test
    fun guideShowsOnceWhenCloudDocsAreOn() {
        openFooter()
        assertNull(ShadowDialog.getLatestDialog())

        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "is_cloud_doc_enabled", "true", ""))
        openFooter()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        val navigator = ServiceLocator2.get(NavigatorService::class.java)!!
            .getNavigator(NavigatorConfig.NavigatorConfigBuilder().setName("_IM_GD_").build())
        // The default true would be returned if nothing were stored, so false here proves the
        // guide recorded that it was shown.
        assertFalse(navigator.getBoolean("KEY_SHOW_GUIDE", true))

        ShadowDialog.getLatestDialog().dismiss()
        // reset clears Robolectric's record of the latest dialog. A null below therefore means no
        // new dialog was shown, not just that the old one was dismissed.
        ShadowDialog.reset()
        openFooter()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
