package com.alibaba.taurus.groupsettings07

import com.alibaba.android.dingtalkim.topic.model.GroupConvTopicEmotionReplyResponse
import com.alibaba.laiwang.messagebus.MessageBusServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EmotionReplyParams
import unnamed.GroupTopicRpcHandler
import unnamed.RequestParams
import unnamed.ResponseListener

/** 07.18: topic emotion replies reach the message bus; the reply version comes back through the IDL model. */
@RunWith(RobolectricTestRunner::class)
class GroupTopicEmotionRpcTest {

    private class Listener : ResponseListener<ByteArray> {
        var reply: String? = null
        override fun onSuccess(result: ByteArray) {
            reply = String(result)
        }

        override fun onFailure(code: String, reason: String?) {
        }
    }

    @After
    fun restoreServer() {
        MessageBusServer.getInstance().setHandler("/r/MessageBus/emotionReply") { "{}".toByteArray() }
    }

    @Test
    fun emotionReplyReachesTheBusAndCarriesItsVersion() {
        MessageBusServer.getInstance().setHandler("/r/MessageBus/emotionReply") { body -> "ok:${String(body)}".toByteArray() }
        val listener = Listener()
        GroupTopicRpcHandler().handle("lws://host/r/Adaptor/emotionReply", "like".toByteArray(), RequestParams(), listener)
        assertTrue(MessageBusServer.getInstance().calls().contains("/r/MessageBus/emotionReply"))
        assertEquals("ok:like", listener.reply)

        // getTopic is accepted but never answered.
        val topic = Listener()
        GroupTopicRpcHandler().handle("lws://host/r/Adaptor/getTopic", ByteArray(0), RequestParams(), topic)
        assertNull(topic.reply)

        val response = GroupConvTopicEmotionReplyResponse()
        response.decode(1, 42L)
        assertEquals(42L, EmotionReplyParams.fromResponse(response).version)
        assertEquals(0L, EmotionReplyParams.fromResponse(null).version)
    }
}
