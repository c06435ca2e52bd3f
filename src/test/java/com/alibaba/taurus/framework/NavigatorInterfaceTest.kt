package com.alibaba.taurus.framework

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.android.dingtalk.navigator.NavigatorInterface
import com.alibaba.android.dingtalk.navigator.NavigatorInterfaceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorInterfaceTest {

    @Test
    fun opensUrlsThroughTheRouter() {
        val navigator = NavigatorInterface.getInterfaceImpl()
        assertTrue(navigator is NavigatorInterfaceImpl)
        navigator.setHomeActivitySchemeUri("taurus://home")
        assertEquals("taurus://home", navigator.getHomeActivitySchemeUri())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val code = navigator.navigateFromUrl(activity, Uri.parse("taurus://x"), Intent().putExtra("k", "v"))
        assertEquals(0, code)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("taurus://x"), started.data)
        assertEquals("v", started.getStringExtra("k"))

        // a link nothing takes starts nothing
        assertEquals(-1, navigator.navigateFromUrl(activity, Uri.parse("nosuchscheme://y"), Intent()))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
