/*
 * Drives the chat page's long-press menus end to end against the engine store. The flows are
 * forward, recall, delete policy, the recall sheet across recreation, shield, mention spans,
 * restricted conversations, and a config-driven menu entry. Setup registers "c1" (tag 1, kept as
 * group so tests can change its tag and extension) and "c2". Each test stores messages, opens a
 * page with page(), which also idles the looper, and runs an entry with runEntry. It then checks
 * the store, the latest dialog or started intents. Teardown blanks the chat-menu payload config
 * and resets the engine.
 */
package com.alibaba.taurus.chat

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.text.Spanned
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMMsgStructContent
import com.alibaba.android.ark.AIMMsgStructElement
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.activities.MsgForwardActivity
import com.alibaba.wukong.im.Message
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RawConfigManager
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.taurus.web.core.WebViewActivity
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogFragment
import unnamed.AtMessageSpan
import unnamed.AtSelfSpan
import unnamed.ForwardAction
import unnamed.MenuRecallHandler
import unnamed.MessageShieldHandler
import unnamed.PreferenceUtils
import unnamed.ReadStatusSpan

/** The chat page's long-press menus and mention spans. */
@RunWith(RobolectricTestRunner::class)
class ChatMenuFlowsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Message service of user 7, used both to seed messages and to check what menu actions
     * changed.
     */
    private lateinit var store: AIMMsgService
    /**
     * The registered "c1" object. Changing its tag or extension here is seen when a page next
     * reads the conversation.
     */
    private lateinit var group: AIMConversation

    @Before
    fun signIn() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        group = AIMConversation("c1", 2, 3).apply { tag = 1L }
        manager.GetConvService().PutConversation(group)
        manager.GetConvService().PutConversation(AIMConversation("c2", 1, 2))
        store = manager.GetMsgService()
    }

    @After
    fun signOut() {
        // Blanks the payload set by configuredEntryOpensItsUrl, because the config manager
        // outlives a test.
        RawConfigManager.getInstance().getConfig("im_json_chat_menu").put(PAYLOADS, "")
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * Stores a message with local id "l" + mid. By default the time is mid × 1000, so "1" is at
     * 1000 and "2" at 2000, and rows follow id order. Recall and shield tests pass times near now
     * instead.
     */
    private fun stored(cid: String, mid: String, sender: String, content: AIMMsgContent, at: Long = mid.toLong() * 1000) =
        store.putMessage(AIMMessage(cid, mid, "l$mid", AIMUserId(sender, "d"), 0L, at, 0, 0, null, false, HashMap(),
            HashMap(), HashMap(), content, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null))

    private fun text(t: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(t, null, null),
        null, null, null, null, null, null, null)

    /** "hi @<nick> " with a mention of [uid]. */
    private fun mention(uid: String, nick: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_STRUCT, null, null, null,
        null, null, null, AIMMsgStructContent().apply {
            // With this element order the row reads "hi @nick ": "hi " takes positions 0–2 and the
            // mention starts at 3.
            elements.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_TEXT, "hi ", null, null))
            elements.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_AT, null, uid, nick))
            elements.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_TEXT, " ", null, null))
        }, null)

    /**
     * Idles the looper after setup so the stored messages are loaded into rows before the caller
     * reads page.messages.
     */
    private fun page(cid: String): ChatMsgActivity = Robolectric.buildActivity(ChatMsgActivity::class.java,
        Intent(app, ChatMsgActivity::class.java).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, cid)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Finds the first menu pair whose item has the given type and runs it with that pair's second
     * part. It returns what runMenu returns, which the tests check by class.
     */
    private fun runEntry(page: ChatMsgActivity, message: Message, type: Int) =
        page.menusOf(message).first { it.first.type == type }.let { page.runMenu(message, it.first, it.second) }

    /** Forward opens the picker; the picked conversation gets the message with its forward source. */
    @Test
    fun forwardGoesToThePickedConversation() {
        stored("c1", "1", "8", text("hi"))
        val page = page("c1")
        // Type 3 is the entry that yields a ForwardAction.
        assertTrue(runEntry(page, page.messages[0], 3) is ForwardAction)
        val pick = shadowOf(page).nextStartedActivity
        // Checks that the started intent resolves to the forward picker. setClass below then makes
        // it explicit so Robolectric can build that activity.
        assertEquals(MsgForwardActivity::class.java.name, app.packageManager.resolveActivity(pick, 0)!!.activityInfo.name)
        Robolectric.buildActivity(MsgForwardActivity::class.java, pick.setClass(app, MsgForwardActivity::class.java)).setup().get()
            .pick("c2")
        // Lets the forward send run before reading "c2".
        shadowOf(Looper.getMainLooper()).idle()
        val sent = store.getMessages("c2").single()
        assertEquals("hi", sent.content.textContent.text)
        // The forwarded copy carries a forward_source extension naming the source conversation
        // "c1".
        assertTrue(sent.extension["forward_source"]!!.contains("\"cid\":\"c1\""))
    }

    /** Recall in a single chat shows the one-time guide; OK recalls the message in the engine. */
    @Test
    fun recallShowsTheGuideThenRecalls() {
        // An own message (sender 7) in "c2", dated now.
        stored("c2", "1", "7", text("oops"), System.currentTimeMillis())
        val page = page("c2")
        // Type 8 runs the recall handler, and the guide preference is already set to true once the
        // guide shows.
        assertTrue(runEntry(page, page.messages[0], 8) is MenuRecallHandler)
        assertTrue(PreferenceUtils.getBoolean("pre_key_combine_msg_recall_guide", false))
        val guide = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirms the guide; the recall runs after the looper idles.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.getMessages("c2").single().isRecall)
    }

    /** Delete is offered for a plain message of one's own, not where the tenant's delete policy applies. */
    @Test
    fun deleteFollowsTheDeletePolicy() {
        stored("c1", "1", "7", text("hi"))
        // Opens a fresh page on each call, so the changed extension is read. Type 2 is the delete
        // entry.
        fun offered() = page("c1").let { page -> page.menusOf(page.messages[0]).any { it.first.type == 2 } }
        assertTrue(offered())
        // Set on the shared group object; the second page must then offer no delete.
        group.extension["delete_policy"] = "1"
        assertFalse(offered())
    }

    /** A group's recall sheet, open when its page is recreated, goes with the old page instead of showing empty. */
    @Test
    fun recallSheetGoesWithARecreatedPage() {
        stored("c1", "1", "7", text("oops"), System.currentTimeMillis())
        // The controller is kept so the same activity can be recreated.
        val controller = Robolectric.buildActivity(ChatMsgActivity::class.java,
            Intent(app, ChatMsgActivity::class.java).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        runEntry(controller.get(), controller.get().messages[0], 8)
        // Before recreation, the recall sheet is present under its tag.
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(DtBottomSheetDialogFragment.TAG))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation, the new page's fragment manager must not hold the sheet.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(DtBottomSheetDialogFragment.TAG))
    }

    /** The owner of a tag-16 group hides a sent message after confirming. */
    @Test
    fun ownerShieldsAMessage() {
        // Tag 16 plus ownerId "7" makes the signed-in user the owner of the group.
        group.tag = 16L
        group.extension["ownerId"] = "7"
        // Sent by 7, ten seconds ago.
        stored("c1", "1", "7", text("secret"), System.currentTimeMillis() - 10_000)
        val page = page("c1")
        assertTrue(runEntry(page, page.messages[0], 16) is MessageShieldHandler)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Shielding is recorded as "1" under message_is_shield in the message's local extension.
        assertEquals("1", store.getMessages("c1").single().localExtension["message_is_shield"])
    }

    /** Mention rows get a clickable span, a mention of me the filled span; own mentions send the guide tip once. */
    @Test
    fun mentionSpansAndOneGuideTip() {
        // Message 1: "8" mentions "5" (Bob).
        stored("c1", "1", "8", mention("5", "Bob"))
        // Message 2: "8" mentions the signed-in user 7.
        stored("c1", "2", "8", mention("7", "Me"))
        // Message 3: the user's own mention, which is what sends the guide tip.
        stored("c1", "3", "7", mention("5", "Bob"))
        val page = page("c1")
        val other = page.rowText(page.messages[0]) as Spanned
        val span = other.getSpans(0, other.length, AtMessageSpan::class.java).single()
        // "hi " takes 3 characters, so "@Bob" spans 3 to 7.
        assertEquals(3 to 7, other.getSpanStart(span) to other.getSpanEnd(span))
        val me = page.rowText(page.messages[1]) as Spanned
        // "@Me" spans 3 to 6, and a mention of the current user gets AtSelfSpan.
        assertNotNull(me.getSpans(3, 6, AtSelfSpan::class.java).singleOrNull())
        // The mention of me carries exactly one ReadStatusSpan within its first character.
        assertEquals(1, me.getSpans(3, 4, ReadStatusSpan::class.java).size)
        // Read with a default of true, so false shows the key was written.
        assertFalse(PreferenceUtils.getBoolean("at_msg_guide_read_tip", true))
    }

    /** A restricted conversation: no Forward entry, no screenshots, a watermark over the messages. */
    @Test
    fun restrictedConversationHidesForward() {
        // Marks "c1" as restricted before the page opens.
        group.extension["restricted"] = "1"
        stored("c1", "1", "8", text("hi"))
        val page = page("c1")
        val types = page.menusOf(page.messages[0]).map { it.first.type }
        // Type 1 is still offered while type 3 (forward) is gone.
        assertTrue(1 in types)
        assertFalse(3 in types)
        // FLAG_SECURE on the window blocks screenshots.
        assertTrue(page.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertNotNull(page.findViewById(unnamed.R.id.chat_watermark))
    }

    /** A configured entry shows for images in single chats (not for text) and opens its URL with the ids. */
    @Test
    fun configuredEntryOpensItsUrl() {
        // Payload entry for image messages in single chats. Its URL template has {messageId}, and
        // the icon is a platform drawable id.
        RawConfigManager.getInstance().getConfig("im_json_chat_menu").put(PAYLOADS, """{"title":"Open","icon":"${android.R.drawable.ic_menu_share}",
            "messageType":["image"],"conversationType":["singleChat"],"url":"https://h/p?m={messageId}"}""")
        stored("c2", "1", "8", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null, AIMMsgImageContent(), null, null,
            null, null, null, null))
        // Message "2" is text, so the entry must not appear for it.
        stored("c2", "2", "8", text("hi"))
        val page = page("c2")
        assertTrue(page.menusOf(page.messages[1]).none { it.first.id == ChatMsgBaseActivity.JSON_MENU_ID })
        runEntry(page, page.messages[0], ChatMsgBaseActivity.JSON_MENU_ID)
        // The URL intent is read from the application's started activities, not the page's.
        val url = shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL)!!
        // {messageId} became "1", and the conversation id is added as conversionId=c2. The URL is
        // passed as the failure message.
        assertTrue(url, url.startsWith("https://h/p?m=1") && url.contains("conversionId=c2"))
    }

    private companion object {
        /**
         * Config key in "im_json_chat_menu" that holds the JSON menu entries.
         */
        const val PAYLOADS = "taurus_json_plugin_get_payloads"
    }
}
