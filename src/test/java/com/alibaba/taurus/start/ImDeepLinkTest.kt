/*
 * Checks how the IM intent processor from the plugin registry, together with HomeActivity, reacts
 * to to_page values in a link or in extras. process stores the processor's callback as a triple of
 * its two flags and the intent. to_session switches home's tab content to the message list, and
 * to_App starts its action schema after a delay. to_chat opens the chat activity for a known
 * conversation, and for an unknown id that activity finishes itself. signOut resets the AIM engine
 * after each test.
 */
package com.alibaba.taurus.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.fragment.MineFragment
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.im.fragment.MessageFragment
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IMIntentProcessor
import unnamed.IntentProcessor
import unnamed.NavigatorRepository
import unnamed.PluginRegistry2

/** IM pages opened from a notification or deep link during the launch chain. */
@RunWith(RobolectricTestRunner::class)
class ImDeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * first throws when the class is set up if no IMIntentProcessor is registered.
     */
    private val processor = PluginRegistry2.getPlugins(IntentProcessor::class.java).first { it is IMIntentProcessor }

    private fun process(intent: Intent): Triple<Boolean, Boolean, Intent>? {
        var result: Triple<Boolean, Boolean, Intent>? = null
        processor.process(app, intent) { i, f, it -> result = Triple(i, f, it) }
        return result
    }

    @Test
    fun toSessionSelectsTheConversationListTab() {
        val item = { id: String -> NavigatorItemData(id, id, "native", "", false, true, null, null) }
        // Two native tabs are saved, so the tab bar has conversationList at index 0 and mine at
        // index 1.
        NavigatorRepository().saveNavigator("", NavigatorData(listOf(item("conversationList"), item("mine")), emptyList()))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Clicking child 1 moves away from the conversation list, so the switch back can be seen.
        home.get().findViewById<ViewGroup>(R.id.navigator_tab_bar).getChildAt(1).performClick()
        val shown = { home.get().supportFragmentManager.findFragmentById(R.id.navigator_tab_content) }
        assertTrue(shown() is MineFragment)

        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://x?to_page=to_session")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is MessageFragment)

        val plain = Intent(Intent.ACTION_VIEW, Uri.parse("app://x"))
        // A link without to_page is not taken: both flags come back false with the same intent.
        assertEquals(Triple(false, false, plain), process(plain))
    }

    @Test
    fun toAppOpensItsSchemaAfterASecond() {
        val intent = Intent().putExtra("to_page", "to_App").putExtra("actionSchema", "taurus://app/1")
        // The processor answers true and false at once. The schema itself starts only after the
        // main looper advances one second.
        assertEquals(Triple(true, false, intent), process(intent))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(Uri.parse("taurus://app/1"), shadowOf(app).nextStartedActivity.data)
    }

    @After
    fun signOut() {
        AIMEngine.GetAIMEngine().Reset()
    }

    /** A notification link and home's navigation open the chat of their conversation; an unknown id shows none. */
    @Test
    fun toChatOpensTheConversationsChat() {
        AppLogin.signIn(7L)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("c1", 2, 3))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun open(from: String, cid: String): ChatMsgActivity {
            home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://x?to_page=to_chat&from_page=$from&conversation_id=$cid")))
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(home.get()).nextStartedActivity
            // The target is checked by resolving the started intent through the package manager,
            // not by reading its component.
            assertEquals(ChatMsgActivity::class.java.name, started.resolveActivity(app.packageManager).className)
            return Robolectric.buildActivity(ChatMsgActivity::class.java, started).setup().get()
        }
        assertEquals("c1", open("from_notification", "c1").conversation?.conversationId())
        assertEquals("c1", open("from_nav_to_home_page", "c1").conversation?.conversationId())
        // An unknown conversation id still starts the chat activity, which then finishes itself.
        assertTrue(open("from_notification", "c-unknown").isFinishing)
    }
}
