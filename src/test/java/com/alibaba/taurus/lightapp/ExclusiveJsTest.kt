/*
 * Checks the path from a web page's bridge message to a module OpenJsService and back to the page.
 * The test writes its own OpenJsService into every plugin index under exclusiveSdk_openJsService
 * and opens a blank page through H5UrlOpener. It builds the WebViewActivity from the started
 * intent, then posts exclusiveInvoke and exclusiveUnsubscribe messages through the JavaScript
 * bridge. Each answer is read from the last script the web view evaluated. tearDown puts each
 * index's earlier declaration back, so other tests see the runtime as it was.
 */
package com.alibaba.taurus.lightapp

import android.os.Looper
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.taurus.web.core.H5UrlOpener
import com.alibaba.taurus.web.core.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.ApiRequest2
import unnamed.ApiResult
import unnamed.OpenJsService
import unnamed.PluginDeclareModel
import unnamed.PluginFactory
import unnamed.PluginDeclareIndex
import unnamed.PluginManager
import unnamed.ResponseCallback

@RunWith(RobolectricTestRunner::class)
class ExclusiveJsTest {

    /**
     * Plugin id under which the runtime looks up the module JS service.
     */
    private val id = "exclusiveSdk_openJsService"

    // Every index the runtime holds (earlier app starts in this JVM added theirs) with its declaration.
    private val indexes = ReflectionHelpers.getField<List<PluginDeclareIndex>>(PluginManager.getInstance(), "indexes")
    /**
     * Captured when the test object is built, before the test writes its model. tearDown can then
     * restore each index's own entry, including null where that index declared none.
     */
    private val declared = indexes.map { it.pluginMapping[id] }

    @After
    fun tearDown() {
        // Restores by position, which relies on declared having the same order as indexes.
        indexes.forEachIndexed { i, index -> index.pluginMapping[id] = declared[i] }
    }

    // The web container hands exclusiveInvoke to the module JS service and the page gets its answer
    @Test
    fun exclusiveInvokeReachesTheModuleJsService() {
        val seen = ArrayList<ApiRequest2>()
        // Records each request, answers success with data {"k":1}, and returns true to report the
        // call as handled.
        val module = object : OpenJsService() {
            override fun invoke(request: ApiRequest2, callback: ResponseCallback): Boolean {
                seen.add(request)
                callback.onResult(true, ApiResult().apply { data = JSONObject().put("k", 1) })
                return true
            }
        }
        // A NO_CACHE declaration whose factory returns this one module instance. It is written
        // into every index, so whichever index the runtime consults finds it.
        val model = PluginDeclareModel(PluginFactory { module }, id, PluginCacheType.NO_CACHE, null, true, emptyList())
        indexes.forEach { it.pluginMapping[id] = model }
        val app = RuntimeEnvironment.getApplication()
        H5UrlOpener(app).open("about:blank")
        // The page is built from the intent H5UrlOpener started, so it receives the extras of that
        // launch.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = shadowOf(page.webView).getJavascriptInterface(WebViewActivity.BRIDGE_NAME) as WebViewActivity.Bridge

        // The outer params carry api and appId. Their inner params object reaches the service as
        // the request's params, so p reads back as 2.
        bridge.postMessage("{\"action\":\"exclusiveInvoke\",\"callbackId\":\"c1\",\"params\":{\"api\":\"a\",\"appId\":\"x\",\"params\":{\"p\":2}}}")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("a", seen.single().api)
        assertEquals("x", seen.single().appId)
        assertEquals(2, seen.single().params.getInt("p"))
        val answer = shadowOf(page.webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"callbackId\":\"c1\"") && answer.contains("\"success\":true") && answer.contains("\"k\":1"))

        // Unsubscribe is answered with success under its own callbackId c2, separately from the
        // invoke answer.
        bridge.postMessage("{\"action\":\"exclusiveUnsubscribe\",\"callbackId\":\"c2\",\"params\":{\"api\":\"a\",\"appId\":\"x\"}}")
        shadowOf(Looper.getMainLooper()).idle()
        val unsubscribed = shadowOf(page.webView).lastEvaluatedJavascript
        assertTrue(unsubscribed, unsubscribed.contains("\"callbackId\":\"c2\"") && unsubscribed.contains("\"success\":true"))
    }
}
