/*
 * Drives the chat activity under Robolectric against the in-process IM engine. Each test seeds
 * messages into conversation "c1" for signed-in user 7, opens the page, then checks the rendered
 * list rows, the per-message menus and the pages that taps start. signIn resets the engine, signs
 * in and registers the conversation. stored writes straight into the message service, so every
 * message must be stored before open is called for the page to show it. signOut resets the engine
 * again so no conversation or message carries into the next test.
 */
package com.alibaba.taurus.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.ark.AIMMsgVideoContent
import com.alibaba.android.dingtalk.photoui.PhotoPreviewActivity
import com.alibaba.android.dingtalkim.video.VideoPlayerActivity
import com.alibaba.android.dingtalkim.views.ChatItemMaxWidthLinearLayout
import com.alibaba.taurus.im.combinemsg.CombineMessageDetailActivity
import com.alibaba.taurus.dingtalkadapter.im.special.SpecialFocusUserActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R
import unnamed.TextMessageProcessor

/** The chat page lists a conversation's messages through the message processors and their menus. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {

    /**
     * Message service of user 7's IM manager, set in signIn; every message written by stored lands
     * here.
     */
    private lateinit var store: AIMMsgService
    private lateinit var group: AIMConversation

    @Before
    fun signIn() {
        // Resetting first means messages or conversations left by an earlier test class cannot
        // appear in this one.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        // The manager is fetched for user "7", the same id passed to signIn, so the seeded data
        // belongs to the signed-in account.
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        group = AIMConversation("c1", 2, 3).apply { tag = 1L }
        manager.GetConvService().PutConversation(group)
        store = manager.GetMsgService()
    }

    @After
    fun signOut() {
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * Stores a successfully sent message in "c1" with the given id, sender and content. The
     * timestamp is the id times 1000, so id "3" gives 3000 and timestamps rise with the id. mid
     * must be numeric or toLong throws. ext carries per-message extension keys such as the tail
     * fields.
     */
    private fun stored(mid: String, sender: String, content: AIMMsgContent, ext: HashMap<String, String> = HashMap()) =
        store.putMessage(AIMMessage("c1", mid, null, AIMUserId(sender, "d"), 0L, mid.toLong() * 1000, 0, 0, null, false, ext,
            HashMap(), HashMap(), content, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null))

    /**
     * Only the text slot of AIMMsgContent is filled; every other content slot is null.
     */
    private fun text(t: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(t, null, null),
        null, null, null, null, null, null, null)

    /**
     * data, when given, is stored as its UTF-8 bytes (Kotlin's default for toByteArray), and null
     * data stays null.
     */
    private fun custom(type: Int, data: String? = null) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null,
        null, null, AIMMsgCustomContent(type, data?.toByteArray(), null, null, null), null, null)

    /**
     * Opens the page the way a route would. It resolves the route intent through the package
     * manager and asserts that it lands on ChatMsgActivity. It then builds that activity with
     * conversation id "c1" and runs it through setup. Finally it idles the main looper so posted
     * loading work finishes before any view is inspected.
     */
    private fun open(): ChatMsgActivity {
        val app = RuntimeEnvironment.getApplication()
        val route = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/im/chat"))
        // The !! fails the test if no activity answers the route action and URI.
        val target = app.packageManager.resolveActivity(route, 0)!!.activityInfo.name
        assertEquals(ChatMsgActivity::class.java.name, target)
        return Robolectric.buildActivity(ChatMsgActivity::class.java,
            route.setClassName(app, target).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Rows come from the processors' layouts, with bubble, read status and tail. */
    @Test
    fun rowsComeFromTheProcessors() {
        // The message from user 8 carries the tail extension keys; its row is expected to show the
        // tail content "Join" in img_emotion_guide.
        stored("1", "8", text("hi"), hashMapOf("tailType" to "watermarkClockIn", "tailUrl" to "x://y", "tailOriginalMsgId" to "1",
            "tailContent" to "Join"))
        // Sender "7" is the signed-in user, so this is the own message: end gravity and a
        // read-status view are expected.
        stored("2", "7", text("yo"))
        stored("3", "8", custom(4242))
        // Custom type 600 with an attachment whose extension name is "Ann" is expected to render
        // as the namecard tip formatted with "Ann".
        stored("4", "8", custom(600, """{"attachments":[{"extension":{"name":"Ann"}}]}"""))
        val app = RuntimeEnvironment.getApplication()
        val page = open()

        val list = page.findViewById<ListView>(R.id.chat_message_list)
        // getView is called with no convertView, so every row is freshly built; the cast requires
        // each row root to be a LinearLayout.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as LinearLayout }
        assertEquals(listOf("hi", "yo", app.getString(R.string.msg_parse_error_tip),
            app.getString(R.string.dt_im_trans_to_multiple_namecard_tip, "Ann")),
            rows.map { it.findViewById<TextView>(R.id.chatting_content_tv).text.toString() })
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the start
        // or end side is compared.
        assertEquals(Gravity.START, rows[0].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(Gravity.END, rows[1].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertTrue(rows[0].findViewById<TextView>(R.id.chatting_content_tv).parent is ChatItemMaxWidthLinearLayout)
        assertTrue(page.processorOf(page.messages[0]) is TextMessageProcessor)
        assertEquals("Join", rows[0].findViewById<TextView>(R.id.img_emotion_guide).text.toString())
        // The other user's row has no chat_row_status view at all, so findViewById returns null;
        // only the own row has one.
        assertNull(rows[0].findViewById<TextView>(R.id.chat_row_status))
        assertNotNull(rows[1].findViewById<TextView>(R.id.chat_row_status).text)
    }

    /** The menu holds the slot plugins' entries; copy fills the clipboard, delete deletes. */
    @Test
    fun menuEntriesRunThroughTheirPlugins() {
        stored("1", "8", text("hi"))
        stored("2", "7", text("yo"))
        val page = open()

        // Each pair's first element holds the entry's type and id. Its second element must be
        // non-null and is passed back to runMenu along with the first. For another user's message,
        // types 17 and 3 and ids 1 and 6 are expected, and id 2 must be absent.
        val other = page.menusOf(page.messages[0])
        assertTrue(other.map { it.first.type }.containsAll(listOf(17, 3)))
        assertTrue(other.map { it.first.id }.containsAll(listOf(1, 6)))
        assertFalse(other.any { it.first.id == 2 })
        assertTrue(other.all { it.second != null })
        // Running the type 17 entry is expected to set page.replyTo to that very message instance.
        val quote = other.first { it.first.type == 17 }
        page.runMenu(page.messages[0], quote.first, quote.second)
        assertSame(page.messages[0], page.replyTo)
        val copy = other.first { it.first.id == 1 }
        page.runMenu(page.messages[0], copy.first, copy.second)
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hi", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val own = page.menusOf(page.messages[1])
        // Id 2 is offered on the own message. Running it deletes the message, and the looper idle
        // lets the deletion's posted work update page.messages.
        val delete = own.first { it.first.id == 2 }
        page.runMenu(page.messages[1], delete.first, delete.second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("hi"), page.messages.map { page.rowText(it).toString() })
    }

    /** A tap on a merged-forward card, a picture or a video opens its page; the menu opens special focus. */
    @Test
    fun rowTapsOpenTheirPages() {
        stored("1", "8", custom(6005))
        stored("2", "8", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null, AIMMsgImageContent().apply { url = "https://h/a.png" },
            null, null, null, null, null, null))
        stored("3", "8", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_VIDEO, null, null, null, AIMMsgVideoContent().apply { url = "https://h/v.mp4"; fileName = "v.mp4" },
            null, null, null, null))
        val page = open()
        val list = page.findViewById<ListView>(R.id.chat_message_list)
        // Positions are clicked in stored order, so the opened classes follow it: custom type
        // 6005, then the image, then the video.
        val opened = (0 until 3).map {
            list.performItemClick(list.adapter.getView(it, null, list), it, it.toLong())
            // nextStartedActivity consumes the intent, so each pass sees only the page its own tap
            // started; the !! fails the test if a tap starts nothing.
            shadowOf(page).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(CombineMessageDetailActivity::class.java.name, PhotoPreviewActivity::class.java.name,
            VideoPlayerActivity::class.java.name), opened)
        // The options-menu item with SPECIAL_FOCUS_MENU_ID is clicked through the activity shadow
        // rather than through a list row.
        shadowOf(page).clickMenuItem(ChatMsgBaseActivity.SPECIAL_FOCUS_MENU_ID)
        assertEquals(SpecialFocusUserActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
