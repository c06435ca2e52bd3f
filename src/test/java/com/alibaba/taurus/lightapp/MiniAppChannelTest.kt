/*
 * Checks that the chat.container channel loads and unloads a mini app from published events. A
 * load is published at 1000 and an unload at 1050, and the test expects the load to launch a
 * WebMiniAppInstance. That launch opens WebViewActivity with the app id and page as extras, while
 * the early unload has no effect. A later unload at 1200 destroys the same instance. The static
 * lastLaunched and lastDestroyed fields are cleared before and after, so no instance leaks between
 * tests.
 */
package com.alibaba.taurus.lightapp

import android.app.Activity
import android.os.Looper
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.WebMiniAppInstance
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiniAppChannelTest {

    // A chat channel load event opens the mini-app page (debounced); unload destroys it
    @Test
    fun channelEventsLoadAndUnloadTheMiniApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("chat.container") as IUniqueChannel.Memory
        WebMiniAppInstance.lastLaunched = null
        // Builds an event payload carrying the app id and the page id.
        fun event(appId: String, page: String) = JSONObject().apply { put("appId", appId); put("page", page) }

        channel.publish("action.load.miniapp", false, "1000", event("a", "p"))
        channel.publish("action.unload.miniapp", false, "1050", event("a", "p"))
        shadowOf(Looper.getMainLooper()).idle()

        val page = WebMiniAppInstance.lastLaunched!!
        assertEquals("p", page.pageId)
        assertTrue(page.started)
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("a", opened.getStringExtra(WebViewActivity.EXTRA_APP_ID))
        assertEquals("p", opened.getStringExtra(WebViewActivity.EXTRA_URL))
        // The unload published at 1050, 50 after the load at 1000, did not destroy the page.
        assertNull(WebMiniAppInstance.lastDestroyed)

        // An unload at 1200, 200 after the load, is acted on: the same instance is destroyed and
        // is no longer started.
        channel.publish("action.unload.miniapp", false, "1200", event("a", "p"))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(page, WebMiniAppInstance.lastDestroyed)
        assertFalse(page.started)
        // Clearing the static fields keeps this run's instance out of other tests.
        WebMiniAppInstance.lastLaunched = null
        WebMiniAppInstance.lastDestroyed = null
    }
}
