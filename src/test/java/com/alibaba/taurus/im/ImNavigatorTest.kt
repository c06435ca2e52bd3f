/*
 * Checks that the ImNavigator got from ServiceLocator2 opens the conversation page for a
 * conversation id the engine knows, and reports a failure for an empty id. The test signs in user
 * 18 and puts conversation c04-18 into that user's conversation service. It then calls
 * openSessionById with a callback that records either the boolean result or the error code.
 * Success is observed through the activity that the host activity starts next.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import unnamed.LoginManager
import android.app.Activity
import android.os.Looper
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ImNavigator
import unnamed.ServiceLocator2

/** The navigator ImActivator registers opens a conversation of the engine by its id. */
@RunWith(RobolectricTestRunner::class)
class ImNavigatorTest {

    /**
     * Logs out after each test so that signed-in user 18 does not carry over into other tests in
     * the same JVM.
     */
    @After
    fun restore() {
        LoginManager.getInstance().logout()
    }

    @Test
    fun openSessionByIdOpensTheConversationPage() {
        AppLogin.signIn(18L)
        // The conversation is stored under user 18 before the navigator is asked for it, so the
        // lookup by id can find it.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("18", "d")).GetConvService().PutConversation(AIMConversation("c04-18", 2, 3))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val navigator = ServiceLocator2.get(ImNavigator::class.java)!!

        var opened: Boolean? = null
        var failure: String? = null
        val callback = object : Callback2<Boolean> {
            override fun onSuccess(data: Boolean?) {
                opened = data
            }

            override fun onFailure(error: CallbackError?) {
                failure = error?.errorCode
            }
        }
        navigator.openSessionById(activity, "c04-18", callback)
        // Runs any work queued on the main looper, so the callback and the activity start have
        // happened before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, opened)
        val page = shadowOf(activity).nextStartedActivity
        assertTrue(page.dataString!!.endsWith("/page/conversation"))
        assertEquals("c04-18", page.getStringExtra("conversation_id"))

        // Clearing opened shows that the empty-id call reports through onFailure with code "-1"
        // and does not call onSuccess.
        opened = null
        navigator.openSessionById(activity, "", callback)
        assertEquals("-1", failure)
        assertNull(opened)
    }
}
