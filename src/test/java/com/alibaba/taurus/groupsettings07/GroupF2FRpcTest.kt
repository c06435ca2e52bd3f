package com.alibaba.taurus.groupsettings07

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.laiwang.messagebus.MessageBusServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FaceToFaceRpcHandler
import unnamed.RequestParams
import unnamed.ResponseListener

/** 07.19: face-to-face group calls reach the message bus; a join announces the finished group. */
@RunWith(RobolectricTestRunner::class)
class GroupF2FRpcTest {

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

    @After
    fun restoreServer() {
        // The bus answers "{}" where no handler is set.
        MessageBusServer.getInstance().setHandler("/r/MessageBus/joinF2FGroup") { "{}".toByteArray() }
    }

    @Test
    fun joinReachesTheBusAndBroadcastsTheFinishedGroup() {
        var finished = 0
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finished++
            }
        }, IntentFilter("action_message_create_group_finish"))
        MessageBusServer.getInstance().setHandler("/r/MessageBus/joinF2FGroup") { body -> "joined:${String(body)}".toByteArray() }

        val listener = Listener()
        FaceToFaceRpcHandler().handle("lws://host/r/Adaptor/joinF2FGroup", "g1".toByteArray(), RequestParams(), listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(MessageBusServer.getInstance().calls().contains("/r/MessageBus/joinF2FGroup"))
        assertEquals("joined:g1", listener.reply)
        assertEquals(1, finished)

        // Unknown methods are only logged: the listener is never answered.
        val unknown = Listener()
        FaceToFaceRpcHandler().handle("lws://host/r/Adaptor/dropF2FGroup", ByteArray(0), RequestParams(), unknown)
        assertNull(unknown.reply)
        assertNull(unknown.failure)
    }
}
