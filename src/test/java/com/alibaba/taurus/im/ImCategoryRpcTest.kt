/*
 * Drives category RPCs end to end and checks one category filter. Handlers for /r/MessageBus paths
 * are primed on the in-memory server. Requests built with RpcRequestCondition then go through the
 * RpcInvoker from ServiceLocator2, and their parsed JSON answers collect in one shared list in
 * send order. A direct CategoryRpcHandler call checks the refusal of a path it does not serve. A
 * second test puts a single chat into the engine and asks ConversationCategoryFilter about two
 * category ids.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import com.alibaba.fastjson.JSONObject
import com.alibaba.laiwang.messagebus.InMemoryCategoryServer
import com.alibaba.laiwang.messagebus.MessageBusServer
import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import org.junit.Assert.assertFalse
import unnamed.CategoryRpcHandler
import unnamed.ConversationCategoryFilter
import unnamed.ConversationManager2
import unnamed.ProgressDataCallback
import unnamed.RequestParams
import unnamed.ResponseListener
import unnamed.RpcInvoker
import unnamed.ServiceLocator2

/** Category, topic and face-to-face RPCs pass through the app's RpcInvoker to the message bus; unknown methods are refused. */
@RunWith(RobolectricTestRunner::class)
class ImCategoryRpcTest {

    /**
     * Keeps only the failure code of a handler answer; successes are ignored because only the
     * refusal path is checked.
     */
    private class Listener : ResponseListener<ByteArray> {
        var failure: String? = null
        override fun onSuccess(result: ByteArray) {}

        override fun onFailure(code: String, reason: String?) {
            failure = code
        }
    }

    @Test
    fun rpcHandlersAnswerTheirMethodsThroughTheAppsRpcInvoker() {
        // The category server is a shared singleton, so it is cleared before createCategory echoes
        // the created title back.
        InMemoryCategoryServer.getInstance().clear()
        MessageBusServer.getInstance().setHandler("/r/MessageBus/emotionReply") { "{\"version\":3}".toByteArray() }
        MessageBusServer.getInstance().setHandler("/r/MessageBus/joinF2FGroup") { "{}".toByteArray() }
        // Answers are appended in arrival order, so the index checks below expect each request to
        // be answered before the next is sent.
        val answers = ArrayList<Any?>()
        val callback = object : ProgressDataCallback<JSONObject> {
            override fun onSuccess(value: JSONObject?) {
                answers.add(value)
            }

            // The test treats onProgress as the error report: its text goes in with an error
            // prefix, so a failed call would break the JSONObject casts below.
            override fun onProgress(value: String?, result: Int) {
                answers.add("error $value")
            }
        }
        val invoker = ServiceLocator2.get(RpcInvoker::class.java)!!
        listOf("createCategory" to mapOf("title" to "Work"), "emotionReply" to mapOf("emotion" to "like"), "joinF2FGroup" to mapOf("code" to "1"))
            .forEach { (method, body) -> invoker.requestRpc(RpcRequestCondition.Builder().path("/r/MessageBus/$method").body(body).build(), JSONObject::class.java, callback) }

        assertEquals("Work", (answers[0] as JSONObject).getString("title"))
        assertEquals(3, (answers[1] as JSONObject).getIntValue("version"))
        // joinF2FGroup answers an empty object, so only the type of the answer is checked.
        assertTrue(answers[2] is JSONObject)

        val unknown = Listener()
        // The lws URL names an Adaptor path with an empty body and default params; the listener
        // must get failure code 404.
        CategoryRpcHandler().handle("lws://host/r/Adaptor/dropEverything", ByteArray(0), RequestParams(), unknown)
        assertEquals("404", unknown.failure)
    }

    @Test
    fun singleChatBelongsToTheSingleCategory() {
        AppLogin.signIn(7L)
        // Puts conversation s1 into the engine for signed-in user 7 so ConversationManager2 can
        // find it.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("s1", 1, 2))
        val single = ConversationManager2.getInstance().getConversation("s1")

        // matchesCategory answers true when the conversation is NOT in the category.
        assertFalse(ConversationCategoryFilter().matchesCategory(single, true, 2L))
        assertTrue(ConversationCategoryFilter().matchesCategory(single, true, 3L))
    }
}
