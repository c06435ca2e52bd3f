/*
 * Sends emotion reply and recall requests through the RpcInvoker from ServiceLocator2 to
 * MessageBus paths. It checks that the answers keep a per-message map from each emotion to user
 * ids, with a version that rises by one on each change. call() always posts cid a07-emo and the
 * like emotion for the given mid. It needs a synchronous answer, because answer!! fails when none
 * has arrived. The test also checks that the topic handler leaves getTopic unanswered, and that
 * EmotionReplyParams takes its version from a decoded response, or 0 from null.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.android.dingtalkim.topic.model.GroupConvTopicEmotionReplyResponse
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EmotionReplyParams
import unnamed.GroupTopicRpcHandler
import unnamed.ProgressDataCallback
import unnamed.RequestParams
import unnamed.ResponseListener
import unnamed.RpcInvoker
import unnamed.ServiceLocator2

/** Topic emotion replies and recalls go through the app's RpcInvoker to the bus, which keeps them per message with a version. */
@RunWith(RobolectricTestRunner::class)
class GroupTopicEmotionRpcTest {

    private fun call(method: String, mid: Long): JSONObject {
        var answer: JSONObject? = null
        ServiceLocator2.get(RpcInvoker::class.java)!!.requestRpc(RpcRequestCondition.Builder().path("/r/MessageBus/$method")
            .body(mapOf("cid" to "a07-emo", "mid" to mid, "emotion" to "like")).build(), JSONObject::class.java,
            object : ProgressDataCallback<JSONObject> {
                override fun onSuccess(value: JSONObject?) { answer = value }
                override fun onProgress(value: String?, result: Int) {}
            })
        return answer!!
    }

    @Test
    fun emotionsAreKeptPerMessageWithAVersion() {
        AppLogin.signIn(7L)
        // User 7 likes message 1, so the like list holds only "7".
        val reply = call("emotionReply", 1L)
        assertEquals(listOf("7"), reply.getJSONObject("emotions").getJSONArray("like").toJavaList(String::class.java))
        val recall = call("emotionRecall", 1L)
        // The recall raises message 1's version by one and leaves no emotions.
        assertEquals(reply.getLongValue("version") + 1, recall.getLongValue("version"))
        assertTrue(recall.getJSONObject("emotions").isEmpty())
        // Message 2 has its own version, which starts at 1 with its first reply.
        assertEquals(1L, call("emotionReply", 2L).getLongValue("version"))

        // getTopic is accepted but never answered.
        var topic: String? = null
        GroupTopicRpcHandler().handle("lws://host/r/Adaptor/getTopic", ByteArray(0), RequestParams(), object : ResponseListener<ByteArray> {
            override fun onSuccess(result: ByteArray) { topic = String(result) }
            override fun onFailure(code: String, reason: String?) {}
        })
        assertNull(topic)

        val response = GroupConvTopicEmotionReplyResponse()
        response.decode(1, 42L)
        // After decode, fromResponse is expected to read 42 back as the version; a null response
        // gives 0.
        assertEquals(42L, EmotionReplyParams.fromResponse(response).version)
        assertEquals(0L, EmotionReplyParams.fromResponse(null).version)
    }
}
