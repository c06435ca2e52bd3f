/*
 * Checks createDing in JsApiDingServiceImpl. The call opens DingCreateActivity with a
 * JsApiDingModel extra, and that page answers the JS callback once the DING is sent.
 * RecordingCallback keeps the last success result and the last failure code and message. The test
 * signs in account u1 and passes users, text and alertType as strings in a fastjson object. It
 * then builds the started page from its intent and clicks send. A second call with an empty users
 * list is expected to fail with code 2.
 */
package com.alibaba.taurus.lightapp

import android.app.Activity
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.im.ding.DingCreateActivity
import com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.DingServer
import unnamed.LoginManager

@RunWith(RobolectricTestRunner::class)
class JsApiDingTest {

    @After
    fun tearDown() {
        // Logging out undoes the accountId set in the test, for later tests.
        LoginManager.getInstance().logout()
    }

    private class RecordingCallback : ApiCallback() {
        var success: Any? = null
        var failure: Pair<String?, String?>? = null
        override fun onSuccess(result: Any?) {
            success = result
        }

        override fun onFailure(code: String?, msg: String?) {
            failure = code to msg
        }
    }

    // createDing opens the DING page with the mapped alert type and answers when the DING is sent
    @Test
    fun createDingOpensTheDingPageAndAnswersTheSendResult() {
        LoginManager.getInstance().accountId = "u1"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val callback = RecordingCallback()
        val params = JSONObject()
        params["users"] = "[\"u2\"]"
        params["text"] = "hi"
        // alertType "1" is expected to appear in the model as dingType "sms".
        params["alertType"] = "1"

        // A true return only means the action was taken. The result arrives later through the
        // callback, after the page sends.
        assertTrue(JsApiDingServiceImpl().handle("createDing", ApiRequest("app", params, activity), callback))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DingCreateActivity::class.java.name, started.component!!.className)
        val model = started.getSerializableExtra("JsApiDingModel") as JsApiDingServiceImpl.JsApiDingModel
        assertEquals("sms", model.dingType)
        val page = Robolectric.buildActivity(DingCreateActivity::class.java, started).setup().get()
        // Clicking send and then idling the main looper lets the send complete, the callback fire
        // and the page finish before the checks.
        page.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // DingServer's last DING holds the receivers parsed from the users JSON string, together
        // with the text.
        assertEquals(listOf("u2") to "hi", DingServer.dings.last().let { it.receivers to it.text })
        assertEquals(true, (callback.success as JSONObject)["success"])
        assertTrue(page.isFinishing)

        val empty = RecordingCallback()
        // The same params with an empty users array fail with code 2 and the message "users can't
        // be empty".
        params["users"] = "[]"
        JsApiDingServiceImpl().handle("createDing", ApiRequest("app", params, activity), empty)
        assertEquals("2" to "users can't be empty", empty.failure)
    }
}
