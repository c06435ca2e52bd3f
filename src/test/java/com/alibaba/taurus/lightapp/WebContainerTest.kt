/*
 * Opens a page through the UrlOpener found in ServiceLocator2, builds a WebViewActivity from the
 * intent that call started, and drives its JavaScript bridge directly. Each postMessage carries a
 * JSON envelope of action, callbackId and params. After the main looper is idled, the answer is
 * read from the last script the shadow web view evaluated. The tests check that answers carry the
 * caller's callbackId, and that bad input, unknown actions and non-JSON text each get an error.
 */
package com.alibaba.taurus.lightapp

import android.os.Looper
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator2
import unnamed.UrlOpener

@RunWith(RobolectricTestRunner::class)
class WebContainerTest {

    // A page opened through UrlOpener reaches the registered JS APIs over the bridge and gets their answers
    @Test
    fun pageCallsReachTheRegisteredJsApis() {
        // The opener only starts an activity; the page itself exists once Robolectric builds it
        // from that intent.
        ServiceLocator2.get(UrlOpener::class.java)!!.open("file:///android_asset/index.html")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = shadowOf(page.webView)
        assertEquals("file:///android_asset/index.html", webView.lastLoadedUrl)
        // The bridge object is looked up under the name the activity registers it with, so calls
        // made here take the same path as page script.
        val bridge = webView.getJavascriptInterface(WebViewActivity.BRIDGE_NAME) as WebViewActivity.Bridge

        // users is the string "[]", an empty JSON array, so createDing answers with the
        // empty-users error instead of running.
        bridge.postMessage("{\"action\":\"createDing\",\"callbackId\":\"c1\",\"params\":{\"users\":\"[]\",\"text\":\"hi\"}}")
        shadowOf(Looper.getMainLooper()).idle()
        val answer = webView.lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"callbackId\":\"c1\"") && answer.contains("users can't be empty"))

        bridge.postMessage("{\"action\":\"nope\",\"callbackId\":\"c2\"}")
        shadowOf(Looper.getMainLooper()).idle()
        // An action with no registered handler answers with errorCode "1".
        assertTrue(webView.lastEvaluatedJavascript.contains("\"errorCode\":\"1\""))
    }

    // A message that is not JSON, and openChat with "users" that is not a JSON array, get failure answers
    @Test
    fun malformedCallsGetFailureAnswers() {
        ServiceLocator2.get(UrlOpener::class.java)!!.open("file:///android_asset/index.html")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val webView = shadowOf(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().webView)
        val bridge = webView.getJavascriptInterface(WebViewActivity.BRIDGE_NAME) as WebViewActivity.Bridge

        bridge.postMessage("hello")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(webView.lastEvaluatedJavascript.contains("\"errorCode\":\"2\""))

        // "bob" does not parse as a JSON array, and openChat answers it with the same message as
        // an empty list.
        bridge.postMessage("{\"action\":\"openChat\",\"callbackId\":\"c3\",\"params\":{\"users\":\"bob\"}}")
        shadowOf(Looper.getMainLooper()).idle()
        val answer = webView.lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"callbackId\":\"c3\"") && answer.contains("users can't be empty"))
    }
}
