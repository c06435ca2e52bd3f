/*
 * Checks, under Robolectric, that generated message models set their fields from numbered tags and
 * that the tangle network and snapshot models decode and print. Each decode call takes a tag
 * number and a value; a tag a model does not know changes nothing.
 */
package com.alibaba.dingtalk.httpagent

import com.alibaba.android.tangle.sdk.platform.network.LwpOutboundMessageWrapper
import com.alibaba.android.tangle.sdk.platform.network.idl.model.LwpOutboundMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CommitSnapshotRequest

@RunWith(RobolectricTestRunner::class)
class HttpAgentMessageTest {

    @Test
    fun messagesDecodeTheirFieldsAndSkipUnknownTags() {
        val request = HttpRequestMessage()
        assertEquals(true, request.enabled)
        // Tag 5 carries the request's enabled flag, so decoding false here overwrites the default
        // true.
        request.decode(5, false)
        assertEquals(false, request.enabled)

        val response = HttpResponseMessage()
        response.decode(4, byteArrayOf(1, 2))
        // Tag 99 is unknown to the response, so its string value is dropped, payload keeps the
        // bytes from tag 4 and statusCode stays null.
        response.decode(99, "ignored")
        assertArrayEquals(byteArrayOf(1, 2), response.payload)
        assertNull(response.statusCode)
    }

    @Test
    fun tangleModelsDecodeAndPrint() {
        val wrapper = LwpOutboundMessageWrapper()
        wrapper.decode(1, listOf(LwpOutboundMessage()))
        assertEquals(1, wrapper.messages.size)
        assertTrue(CommitSnapshotRequest().toString().contains("storageType=PAYLOAD"))
    }
}
