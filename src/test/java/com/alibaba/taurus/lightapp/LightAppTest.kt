/*
 * Covers two light-app paths: the dd.language.getLocale call a page sends through the web bridge,
 * and the mini widget card built by the runtime's reverse interface. The first test opens a blank
 * page through UrlOpener and asks for the locale under zh_CN, then again after switching to en_US.
 * The second test updates a card and checks the plugin package URL, the header the server
 * received, the CloudTracker render record and the link opened on click. It also checks the fail
 * record written for an empty WidgetInfo. tearDown restores the default locale and clears the
 * CloudTracker records.
 */
package com.alibaba.taurus.lightapp

import android.os.Bundle
import android.os.Looper
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.utils.language.Languages
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CloudTracker
import unnamed.LanguageManager
import unnamed.MiniAppPluginServer
import unnamed.ServiceLocator2
import unnamed.UrlOpener
import unnamed.WidgetInfo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LightAppTest {

    /**
     * Saved when the test object is built, so tearDown can undo any locale change made through
     * LanguageManager.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        CloudTracker.records.clear()
    }

    // The page's dd.language.getLocale answers the app language (the start's, then the chosen one)
    @Test
    fun languageApiAnswersTheWrappedAppLanguage() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator2.get(UrlOpener::class.java)!!.open("about:blank")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = shadowOf(page.webView).getJavascriptInterface(WebViewActivity.BRIDGE_NAME) as WebViewActivity.Bridge
        // Posts the call, runs the main looper so the answer is evaluated, and returns the
        // evaluated script for inspection.
        fun locale(): String {
            bridge.postMessage("{\"action\":\"dd.language.getLocale\",\"callbackId\":\"c1\"}")
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(page.webView).lastEvaluatedJavascript
        }
        assertTrue(locale(), locale().contains("{\"language\":\"zh\",\"country\":\"CN\",\"variant\":\"\"}"))

        // Choosing en_US changes both the wrapped context's locale and the locale reported to the
        // page.
        LanguageManager.setLanguage(Languages.en_US.languageId)
        assertEquals("en", LanguageManager.wrapContext(app).resources.configuration.locales[0].language)
        assertTrue(locale(), locale().contains("{\"language\":\"en\",\"country\":\"US\",\"variant\":\"\"}"))
        // Switching back to zh_CN restores the app language the first assertion expected, for
        // later tests.
        LanguageManager.setLanguage(Languages.zh_CN.languageId)
    }

    // A card fetches its plugin package, reports its render, and opens its https link in the web container
    @Test
    fun cardsFetchPackagesReportRendersAndOpenLinks() {
        val app = RuntimeEnvironment.getApplication()
        val card = LightAppRuntimeReverseInterface.getInterfaceImpl().getMiniWidgetInstance(app, Bundle())
        card.update(WidgetInfo("card", "1", "https://a"), JSONObject())
        // Card name "card" and version "1" give the package path plugins/card/1.zip on localhost.
        assertEquals(listOf("https://localhost/plugins/card/1.zip"), card.pluginPackage)
        // The package request carried localhost in its x-cors-src-domain header.
        assertEquals("localhost", MiniAppPluginServer.received.last()["x-cors-src-domain"])
        assertEquals("lightapp_dx_render_result", CloudTracker.records.last()[2])

        card.view!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("https://a", started.getStringExtra(WebViewActivity.EXTRA_URL))
        // The card does not handle the event dtConfirm and returns false.
        assertFalse(card.fireEvent("dtConfirm", arrayOf()))

        // A WidgetInfo with a null name and null data writes a fail record. Its sixth item holds
        // the widget info, which prints as an empty object.
        card.update(WidgetInfo(null), null)
        val rec = CloudTracker.records.last()
        assertEquals(listOf("fail", "LightApp", "lightapp_dx_render_result"), rec.subList(0, 3))
        assertTrue((rec[5] as Map<*, *>)["widgetInfo"].toString().contains("{}"))
    }
}
