package com.alibaba.taurus.disk

import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.HandlerRegistry

/** 10.14, 10.16, 10.17: drive JS methods reach their handlers through the router. */
@RunWith(RobolectricTestRunner::class)
class DriveJsApiTest {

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
        router.dispatch("previewDiskFile", request("mediaID" to "m", "name" to "a.pdf", "contentType" to "pdf"), bad)
        assertEquals("50001", bad.calls.single()[1])
    }
}
