/*
 * Registers a folder-pick request code that answers a JS callback. The completeOperation handler
 * then delivers the chosen space and folder to it. The JS callback and the handler's own callback
 * each count down a shared latch of two, and the main looper is idled after the wait.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.disk.interfaze.model.SelectType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.CompleteOperationHandler
import unnamed.CompleteTarget
import unnamed.RequestCodeRegistry
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The picker mini-app's completeOperation answers the requester waiting on that request code. */
@RunWith(RobolectricTestRunner::class)
class CompleteOperationTest {

    /**
     * Keeps the last success value and counts down the shared latch; result is volatile because
     * the answer may arrive on another thread.
     */
    private class Recorder(private val latch: CountDownLatch) : ApiCallback() {
        @Volatile var result: Any? = null

        override fun onSuccess(result: Any?) {
            this.result = result
            latch.countDown()
        }
    }

    @Test
    fun folderChoiceReachesJsRequester() {
        val latch = CountDownLatch(2)
        val js = Recorder(latch)
        val cb = Recorder(latch)
        val code = RequestCodeRegistry.register("1000000000000004", SelectType.FOLDER, false, CompleteTarget.forJsCallback(js))
        val next = RequestCodeRegistry.register("1000000000000004", SelectType.FOLDER, false, null)
        // Request codes are issued in sequence, each one greater than the last by one.
        assertEquals(code.toInt() + 1, next.toInt())

        val params = JSONObject().apply {
            put("requestCode", code)
            put("params", JSONObject().apply { put("spaceId", "s"); put("dirId", "d") })
        }
        CompleteOperationHandler().handle("completeOperation", ApiRequest("1000000000000004", params), cb)
        latch.await(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        val chosen = js.result as JSONObject
        assertEquals("s", chosen.getString("spaceId"))
        assertEquals("d", chosen.getString("dirId"))
        // The handler answers its own caller with an empty string.
        assertEquals("", cb.result)
        // Once answered, the code is removed, so taking it again gives null.
        assertNull(RequestCodeRegistry.take(code))
    }
}
