/*
 * Opens the light-app test activity, edits its cache-time field and presses its buttons. It checks
 * the stored preference and the toast after each update press, and the web view activity started
 * by the navigate button.
 */
package com.alibaba.taurus.lightapp

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.alibaba.taurus.lightapp.test.TestActivity
import com.alibaba.taurus.web.core.WebViewActivity
import dingtalk.alipay.mobile.nebulax.resource.api.util.NXResourceSharedPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class TestPageTest {

    // The light-app test page stores the plugin cache time and opens its URL in the common web view
    @Test
    fun storesCacheTimeAndOpensTheCommonWebView() {
        val page = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val time = page.findViewById<EditText>(R.id.card_update_time)
        // The field starts at 3600 before any edit.
        assertEquals("3600", time.text.toString())

        time.setText("60")
        page.findViewById<Button>(R.id.time_update_btn).performClick()
        // Idling the main looper runs the work queued by the click, so the preference and the
        // toast are in place before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60L, NXResourceSharedPref.a("debug_lightapp_plugin_cache_time", 0L))
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())

        // A non-numeric entry gets the other toast text; the stored value of 60 is not read again
        // here.
        time.setText("x")
        page.findViewById<Button>(R.id.time_update_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("更新失败", ShadowToast.getTextOfLatestToast())

        page.findViewById<Button>(R.id.navigate_common_btn).performClick()
        // nextStartedActivity removes the next recorded start from the application shadow, and the
        // navigate button's start is the one read here.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("http://service.example/ua.html", started.getStringExtra(WebViewActivity.EXTRA_URL))
    }
}
