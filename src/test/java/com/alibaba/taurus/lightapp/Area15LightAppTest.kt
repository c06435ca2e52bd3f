package com.alibaba.taurus.lightapp

import com.alibaba.android.taurus.extension.api.Language
import com.alibaba.taurus.lightapp.nav.LightAppNavigator
import com.alibaba.taurus.lightapp.plugin.InteractiveCardEventPluginImpl
import com.alibaba.taurus.lightapp.plugin.TaurusMiniWidgetReportPluginImpl
import com.alibaba.taurus.utils.language.Languages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ClassPathInfo
import unnamed.CloudTracker
import unnamed.LanguageManager
import unnamed.LanguageRegistrationPlugin
import unnamed.RegistrationFactory
import unnamed.WidgetInfo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class Area15LightAppTest {

    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        CloudTracker.records.clear()
    }

    // 15.5 + 15.6: dd.language registered, answering the locale of the language the app context was wrapped with
    @Test
    fun languageApiAnswersTheWrappedAppLanguage() {
        val factory = RegistrationFactory()
        LanguageRegistrationPlugin().register(factory)
        assertSame(Language::class.java, factory.getClass("dd.language"))

        val app = RuntimeEnvironment.getApplication()
        LanguageManager.wrapContext(app)
        LanguageManager.setLanguage(Languages.en_US.languageId)
        val wrapped = LanguageManager.wrapContext(app)
        assertEquals("en", wrapped.resources.configuration.locales[0].language)

        val data = Language().getLocale(ClassPathInfo()).data
        assertEquals(mapOf("language" to "en", "country" to "US", "variant" to ""), data)
        LanguageManager.setLanguage(Languages.zh_CN.languageId)
    }

    // 15.8: card events open links through the navigator, render failures are tracked
    @Test
    fun cardPluginsOpenLinksAndTrackRenderFailures() {
        val events = InteractiveCardEventPluginImpl().build() as InteractiveCardEventPluginImpl
        assertTrue(events.handleEngineEvent("dtOpenLink", null, arrayOf("https://a"), null))
        assertEquals("https://a", LightAppNavigator.lastOpened)
        assertFalse(events.handleEngineEvent("dtConfirm", null, null, null))

        val report = TaurusMiniWidgetReportPluginImpl().build() as TaurusMiniWidgetReportPluginImpl
        report.commitDXRenderFail(WidgetInfo("card"), null, "e")
        val rec = CloudTracker.records.last()
        assertEquals(listOf("fail", "LightApp", "lightapp_dx_render_result", "e", "e"), rec.subList(0, 5))
        assertTrue((rec[5] as Map<*, *>)["widgetInfo"].toString().contains("card"))
    }
}
