package com.alibaba.taurus.im

import com.alibaba.laiwang.messagebus.MessageBusServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import org.junit.Assert.assertFalse
import unnamed.AccountHolder
import unnamed.CategoryRpcHandler
import unnamed.ConversationCategoryFilter
import unnamed.ConversationManager2
import unnamed.RequestParams
import unnamed.ResponseListener

/** 04.17: category RPCs pass through to the message bus; unknown methods are refused. */
@RunWith(RobolectricTestRunner::class)
class ImCategoryRpcTest {

    private class Listener : ResponseListener<ByteArray> {
        var reply: String? = null
        var failure: String? = null
        override fun onSuccess(result: ByteArray) {
            reply = String(result)
        }

        override fun onFailure(code: String, reason: String?) {
            failure = code
        }
    }

    @Test
    fun categoryCallsReachTheMessageBus() {
        MessageBusServer.getInstance().setHandler("/r/MessageBus/listCategories") { body -> "[${String(body)}]".toByteArray() }
        val listener = Listener()
        CategoryRpcHandler().handle("lws://host/r/Adaptor/listCategories", "{}".toByteArray(), RequestParams(), listener)

        assertTrue(MessageBusServer.getInstance().calls().contains("/r/MessageBus/listCategories"))
        assertEquals("[{}]", listener.reply)

        val unknown = Listener()
        CategoryRpcHandler().handle("lws://host/r/Adaptor/dropEverything", ByteArray(0), RequestParams(), unknown)
        assertEquals("404", unknown.failure)
    }

    @Test
    fun singleChatBelongsToTheSingleCategory() {
        AccountHolder.bind(7L, "d")
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("s1", 1, 2))
        val single = ConversationManager2.getInstance().getConversation("s1")

        // matchesCategory answers true when the conversation is NOT in the category.
        assertFalse(ConversationCategoryFilter().matchesCategory(single, true, 2L))
        assertTrue(ConversationCategoryFilter().matchesCategory(single, true, 3L))
    }
}
