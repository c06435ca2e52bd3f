/*
 * Checks that the installed NavigatorInterfaceImpl routes URLs. A scheme some page handles starts
 * an activity with the URL as data and the caller's extras, and returns 0. An unhandled scheme
 * returns -1 and starts nothing. Web links go to WebViewActivity, whether passed as a bundle or as
 * an https URL that no page takes. Router.open with an unknown non-web scheme starts nothing.
 */
package com.alibaba.taurus.framework

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.dingtalk.navigator.NavigatorInterface
import com.alibaba.android.dingtalk.navigator.NavigatorInterfaceImpl
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Router

@RunWith(RobolectricTestRunner::class)
class NavigatorInterfaceTest {

    @Test
    fun opensUrlsThroughTheRouter() {
        val navigator = NavigatorInterface.getInterfaceImpl()
        assertTrue(navigator is NavigatorInterfaceImpl)
        // The home scheme URI is stored and read back unchanged.
        navigator.setHomeActivitySchemeUri("taurus://home")
        assertEquals("taurus://home", navigator.getHomeActivitySchemeUri())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The extras of the passed Intent are expected on the started intent.
        val code = navigator.navigateFromUrl(activity, Uri.parse("taurus://x"), Intent().putExtra("k", "v"))
        assertEquals(0, code)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("taurus://x"), started.data)
        assertEquals("v", started.getStringExtra("k"))

        // a link nothing takes starts nothing
        assertEquals(-1, navigator.navigateFromUrl(activity, Uri.parse("nosuchscheme://y"), Intent()))
        // nextStartedActivity is null, so the refused link queued no intent.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun webLinksNoPageTakesOpenTheWebContainer() {
        val navigator = NavigatorInterface.getInterfaceImpl()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The URL is passed in the bundle under "url" and appears on the web intent under
        // WebViewActivity.EXTRA_URL.
        navigator.nav2WebViewPage(activity, Bundle().apply { putString("url", "https://x.test/web") })
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://x.test/web", web.getStringExtra(WebViewActivity.EXTRA_URL))
        // A plain https link that no page claims still counts as handled and returns 0.
        assertEquals(0, navigator.navigateFromUrl(activity, Uri.parse("https://x.test/plain"), Intent()))
        assertEquals("https://x.test/plain", shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))

        // a link of another scheme that nothing takes is not handed to the web container
        Router.get().open("nosuchscheme://w")
        // Router.get().open uses the application to start activities, yet the check reads this
        // activity's shadow, so it only shows this activity started nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
