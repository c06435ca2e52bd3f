/*
 * Checks the document helper's size limit, its progress polling interval and its modified check.
 * The interval defaults to 3000 ms and follows a tenant config value in seconds, so 1.5 gives
 * 1500. With no script configured, a non-web view is answered true. With a configured script, a
 * WebView evaluates it as a javascript: URL.
 */
package com.alibaba.taurus.disk

import android.webkit.WebView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.DocHelper

/** Document utilities: the size limit, the progress interval and the "is modified" check script. */
@RunWith(RobolectricTestRunner::class)
class DocHelperTest {

    /**
     * Reflection reads the private checkScript field so its starting value can be put back after
     * each test.
     */
    private val scriptField = DocHelper::class.java.getDeclaredField("checkScript").apply { isAccessible = true }
    private val defaultScript = scriptField.get(DocHelper)

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("tenant_config", "doc_check_script")
        ConfigRepository.getInstance().remove("tenant_config", "doc_progress_interval")
        scriptField.set(DocHelper, defaultScript)
    }

    @Test
    fun limitsIntervalAndCheckScript() {
        // Sizes are passed as strings; 209715201 counts as too large and 100 does not.
        assertTrue(DocHelper.isFileTooLarge("209715201"))
        assertFalse(DocHelper.isFileTooLarge("100"))
        assertEquals(3000L, DocHelper.getProgressInterval())
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "doc_progress_interval", "1.5", ""))
        assertEquals(1500L, DocHelper.getProgressInterval())

        var answer: String? = null
        DocHelper.checkFileEdit(TextView(RuntimeEnvironment.getApplication())) { answer = it }
        assertEquals("true", answer)

        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "doc_check_script", "isModified()", ""))
        val webView = WebView(RuntimeEnvironment.getApplication())
        DocHelper.checkFileEdit(webView, null)
        assertEquals("javascript:isModified()", shadowOf(webView).lastEvaluatedJavascript)
    }
}
