/*
 * Calls the face-to-face RPC handler directly, as two users in turn, to create a group with a code
 * and join it with the same code. call() posts the code as a JSON body to the Adaptor path named
 * by the method. It returns the parsed reply, or null when the handler fails or does not answer.
 * Failures go to the shared failure field. A local broadcast receiver counts create-group-finished
 * announcements, and the main looper is idled before each count so the broadcasts are delivered.
 */
package com.alibaba.taurus.groupsettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.AppLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FaceToFaceRpcHandler
import unnamed.RequestParams
import unnamed.ResponseListener

/** A face-to-face group is made by one user's code and joined by another's, in their engines; a join announces it; an unknown code is an error. */
@RunWith(RobolectricTestRunner::class)
class GroupF2FRpcTest {

    /**
     * Holds the last failure code from any call(); it is reset by hand before a check that needs a
     * fresh value.
     */
    private var failure: String? = null

    /**
     * The reply is read as soon as handle returns, so only a synchronous answer is seen; a later
     * answer would leave the result null.
     */
    private fun call(method: String, code: String): JSONObject? {
        var reply: JSONObject? = null
        FaceToFaceRpcHandler().handle("lws://host/r/Adaptor/$method", """{"code":"$code"}""".toByteArray(), RequestParams(), object : ResponseListener<ByteArray> {
            override fun onSuccess(result: ByteArray) { reply = JSON.parseObject(String(result)) }
            override fun onFailure(code: String, reason: String?) { failure = code }
        })
        return reply
    }

    @Test
    fun createdGroupIsJoinedByItsCode() {
        var finished = 0
        // Registered before any call so the join's announcement cannot be missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { finished++ }
        }, IntentFilter("action_message_create_group_finish"))
        AppLogin.signIn(7L)
        val cid = call("createF2FGroup", "2468")!!.getString("cid")
        // Signing in as 8 changes the acting user, so the join comes from a second member.
        AppLogin.signIn(8L)
        // The join reply lists the creator first, then the joiner.
        assertEquals(listOf("7", "8"), call("joinF2FGroup", "2468")!!.getJSONArray("members").toJavaList(String::class.java))
        // Local broadcasts are delivered through the main looper, so idle before reading the
        // count.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, finished)
        val group = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("8", "d")).GetGroupService().ListAllMembers(cid)
        assertEquals(listOf("7", "8"), group.map { it.uid.uid })
        // A sync with the same code returns the same two members.
        assertEquals(2, call("syncF2FMembers", "2468")!!.getJSONArray("members").size)
        // An unknown code fails: no reply, the server's 404, and no group announced.
        assertNull(call("syncF2FMembers", "1357"))
        assertEquals("404", failure)
        failure = null
        assertNull(call("joinF2FGroup", "1357"))
        // Idles so that a broadcast would be counted if one had been sent; finished must stay at
        // 1.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("404", failure)
        assertEquals(1, finished)
        // Unknown methods are only logged: the listener is never answered.
        assertNull(call("dropF2FGroup", "2468"))
    }
}
