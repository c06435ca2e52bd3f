/*
 * Exercises chooseConversation on the IM service implementation. The call starts an activity whose
 * intent carries a long seed. The chosen conversation comes back as a local broadcast with the
 * FORWARD action, a seed and a conversation id. A broadcast with a different seed must be ignored,
 * the matching one resolves the conversation put into the engine for user 4, and an id the engine
 * does not know yields error 404. The main looper is idled after each broadcast because
 * LocalBroadcastManager delivers there.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import unnamed.LoginManager
import android.content.Intent
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.dingtalk.im.impl.IMServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationResult
import unnamed.ResultCallback2

/** The open IM service's forward picker answers the chosen conversation through the seed it sent. */
@RunWith(RobolectricTestRunner::class)
class ImChooseConversationTest {


    /**
     * Signs user 4 out so later tests start without a login.
     */
    @After
    fun restore() {
        LoginManager.getInstance().logout()
    }

    @Test
    fun forwardBroadcastWithTheSeedAnswersTheChosenConversation() {
        val app = RuntimeEnvironment.getApplication()
        AppLogin.signIn(4L)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("4", "d")).GetConvService().PutConversation(AIMConversation("c04-1", 2, 3))
        // The class the plugin "im_service_impl" is made as (its registry is not in the build yet).
        val service = Class.forName("com.alibaba.dingtalk.im.impl.IMServiceImpl\$\$Impl").getDeclaredConstructor().newInstance() as IMServiceImpl

        var chosen: ConversationResult? = null
        var error: String? = null
        val callback = object : ResultCallback2<ConversationResult> {
            override fun onSuccess(out: ConversationResult?) {
                chosen = out
            }

            override fun onError(errCode: String?, errMsg: String?) {
                error = errCode
            }
        }
        // Opens the picker; the callback stays unanswered until a broadcast with the matching seed
        // arrives.
        service.chooseConversation(app, callback)
        // Reads the seed from the activity Robolectric recorded as started; -1 comes back if the
        // extra is missing.
        val seed = shadowOf(app).nextStartedActivity.getLongExtra("intent_key_menu_seed", -1L)

        val broadcasts = LocalBroadcastManager.getInstance(app)
        // seed + 1 plays another picker's answer: it must not reach this callback, so chosen stays
        // null.
        broadcasts.sendBroadcast(Intent("com.workapp.conversation.FORWARD").putExtra("intent_key_menu_seed", seed + 1).putExtra("conversation_id", "c04-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(chosen)
        broadcasts.sendBroadcast(Intent("com.workapp.conversation.FORWARD").putExtra("intent_key_menu_seed", seed).putExtra("conversation_id", "c04-1"))
        shadowOf(Looper.getMainLooper()).idle()
        // The answer carries the engine's conversation id and its type 2, as put in above.
        assertEquals("c04-1", chosen!!.conversationId)
        assertEquals(2, chosen!!.type)

        // A second pick reads its own seed from the next started activity, reusing the same
        // callback so error can be observed on it.
        service.chooseConversation(app, callback)
        val seed2 = shadowOf(app).nextStartedActivity.getLongExtra("intent_key_menu_seed", -1L)
        broadcasts.sendBroadcast(Intent("com.workapp.conversation.FORWARD").putExtra("intent_key_menu_seed", seed2).putExtra("conversation_id", "nope"))
        shadowOf(Looper.getMainLooper()).idle()
        // The unknown id reaches onError with code 404.
        assertEquals("404", error)
    }
}
