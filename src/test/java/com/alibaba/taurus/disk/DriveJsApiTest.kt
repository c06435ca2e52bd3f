/*
 * Sends drive JS calls through HandlerRegistry. Its keys include the three drive methods, and an
 * empty method name is not dispatched. uploadToDisk with a missing file fails with 50001, and
 * previewDiskFile fails with 50001 when spaceId and cId are left out. The last test opens a blank
 * page in WebViewActivity and posts an uploadToDisk message through its JS bridge. It then polls
 * the evaluated script until a progress update marked finished appears.
 */
package com.alibaba.taurus.disk

import android.os.Bundle
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.web.core.WebViewActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator2
import unnamed.UrlOpener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.HandlerRegistry

/** Drive JS methods reach their handlers through the router. */
@RunWith(RobolectricTestRunner::class)
class DriveJsApiTest {

    /**
     * Logs each success or failure as a list so whole call sequences can be compared.
     */
    private class Recorder : ApiCallback() {
        val calls = ArrayList<List<Any?>>()

        override fun onSuccess(result: Any?) {
            calls.add(listOf("success", result))
        }

        override fun onFailure(code: String?, msg: String?) {
            calls.add(listOf("fail", code, msg))
        }
    }

    private fun request(vararg pairs: Pair<String, Any>) =
        ApiRequest("1000000000000004", JSONObject().apply { pairs.forEach { put(it.first, it.second) } })

    @Test
    fun routerDispatchesToDriveHandlers() {
        val router = HandlerRegistry()
        assertTrue(router.getAllKeys().containsAll(listOf("uploadToDisk", "previewDiskFile", "completeOperation")))
        // dispatch returns false when no handler matches the method name.
        assertFalse(router.dispatch("", request(), Recorder()))

        val upload = Recorder()
        assertTrue(router.dispatch("uploadToDisk", request("path" to "/no/such/file.txt"), upload))
        assertEquals(listOf(listOf("fail", "50001", "file not exist")), upload.calls)
    }

    @Test
    fun previewDiskFileChecksParams() {
        val router = HandlerRegistry()
        val ok = Recorder()
        router.dispatch("previewDiskFile", request("mediaID" to "m", "name" to "a.pdf", "contentType" to "pdf", "spaceId" to "s", "cId" to ""), ok)
        assertEquals(listOf(listOf("success", true)), ok.calls)

        val bad = Recorder()
        // Leaving out spaceId and cId makes the same call fail with 50001.
        router.dispatch("previewDiskFile", request("mediaID" to "m", "name" to "a.pdf", "contentType" to "pdf"), bad)
        assertEquals("50001", bad.calls.single()[1])
    }

    // The page's uploadToDisk of a real file reports its progress to the open page through UrlOpener2
    @Test
    fun uploadToDiskReportsProgressToTheOpenPage() {
        // Opening through UrlOpener starts an activity on the application; that intent is then
        // built into a live page with its bridge.
        ServiceLocator2.get(UrlOpener::class.java)!!.open("1000000000000004", Bundle().apply { putString("url", "about:blank") })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "up.txt").apply { writeText("0123456789") }
        val bridge = shadowOf(page.webView).getJavascriptInterface(WebViewActivity.BRIDGE_NAME) as WebViewActivity.Bridge
        // The message is JSON naming the action, a callback id and the file path.
        bridge.postMessage("{\"action\":\"uploadToDisk\",\"callbackId\":\"u1\",\"params\":{\"path\":\"${file.path}\"}}")
        var script = ""
        // Polls up to 50 times, about five seconds, because progress comes back as script the page
        // evaluates.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            script = shadowOf(page.webView).lastEvaluatedJavascript ?: ""
            if (script.contains("\"finished\":true")) break
            Thread.sleep(100)
        }
        // The script is passed as the failure message, so a failed check shows the last evaluated
        // text.
        assertTrue(script, script.contains("DINGGOV_DISK_UPLOAD_PROGRESS_UPDATE") && script.contains("\"finished\":true"))
    }
}
