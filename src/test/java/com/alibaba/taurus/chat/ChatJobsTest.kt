/*
 * Checks chat features through the objects the app registers. Summaries, menus and row holders
 * come from the first ChatMessageProcessor that claims a message; menu items come from their
 * plugins; pre-send size limits come from the send plugin. Further checks cover the file message
 * builder, crypto URL params, input listeners, bubble width, and page checks on the chat page and
 * the special-focus page. Each test starts with a reset engine, user 7 signed in and conversation
 * "c1" with tag 1. aimConversation is kept so a test can change its tag or extension and have
 * later reads see the change. Messages are made two ways: custom builds them through the message
 * builder without storing them, while stored puts them in the engine and converts them.
 */
package com.alibaba.taurus.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.alibaba.android.ark.AIMMsgSourceType
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkbase.widgets.views.expand.ExpandEditText
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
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
import unnamed.ChatMenuDefaults
import unnamed.ChatMenusGenerator
import unnamed.ChatMessageProcessor
import unnamed.ContractPresenter
import unnamed.ConversationManager2
import unnamed.ConversationMsgSendPlugin
import unnamed.CopyAction
import unnamed.CopyMenuItem
import unnamed.CustomFileMessageBuilder
import unnamed.ImageUploadListener
import unnamed.InputListener
import unnamed.MenuActionContext
import unnamed.MessageConverter2
import unnamed.MessageSendPlugin
import unnamed.MultiSelectAction
import unnamed.MultiSelectMenuPlugin
import unnamed.PluginRegistry2
import unnamed.R
import unnamed.ResendAction
import unnamed.ResendMenuPlugin
import unnamed.SceneContextServer
import unnamed.SystemMessageProcessor
import unnamed.ToMergeForwardViewHolder
import java.io.File
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.alibaba.taurus.dingtalkadapter.im.special.SpecialFocusUserActivity
import unnamed.SpecialFocusStore
import android.view.View.MeasureSpec
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.dingtalkim.views.ChatItemMaxWidthLinearLayout
import unnamed.AppResources
import unnamed.EncryptUrlUtils
import unnamed.ImageMessageProcessor

/** Chat features run through the processors, menus and helpers the app registers. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up from IMEngine on each use rather than kept.
     */
    private val builder get() = IMEngine.getIMService(MessageBuilder::class.java)
    /**
     * The same object registered in the conversation service. multiSelectMenu changes its tag
     * after the page exists and expects the menu to change, so reads go through this instance.
     */
    private lateinit var aimConversation: AIMConversation

    @Before
    fun signIn() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        aimConversation = AIMConversation("c1", 2, 3).apply { tag = 1L }
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(aimConversation)
    }

    @After
    fun signOut() {
        // The scene-context map is global; templateNavBar fills it, so it is emptied here.
        SceneContextServer.contexts.clear()
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * The `!!` fails at once if "c1" was not registered in signIn.
     */
    private fun conversation(): Conversation = ConversationManager2.getInstance().getConversation("c1")!!

    /**
     * first throws if no processor can handle the message. When several can, registration order
     * decides which one is tested.
     */
    private fun processorOf(message: Message): ChatMessageProcessor =
        PluginRegistry2.getPlugins(ChatMessageProcessor::class.java).first { it.canHandle(message) }

    /**
     * Builds a custom message whose content carries type and the ext map; the type is passed in
     * both type slots. The message is never put in the store.
     */
    private fun custom(type: Int, ext: Map<String, String>): Message =
        builder.buildMessage(builder.buildCustomMessageContent(type, type, null, 0, ext)!!)

    /**
     * Stores an AIMMessage from user 7 at 1000 with the given status, then converts it. local and
     * user become the message's local and user extension maps.
     */
    private fun stored(mid: String, content: AIMMsgContent, status: AIMMsgSendStatus = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS,
                       local: HashMap<String, String> = HashMap(), user: HashMap<String, String> = HashMap()): Message {
        val aim = AIMMessage("c1", mid, null, AIMUserId("7", "d"), 0L, 1000L, 0, 0, null, false, HashMap(), local, user,
            content, status, false, false, false, false, null, AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().putMessage(aim)
        // Returns the converted app-level Message, which the processors and menu plugins take,
        // while the store keeps the AIM form.
        return MessageConverter2.toMessages(listOf(aim))[0]
    }

    private fun text(t: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(t, null, null),
        null, null, null, null, null, null, null)

    /**
     * Opens the chat page on "c1" through the full activity lifecycle.
     */
    private fun page(): ChatMsgActivity = Robolectric.buildActivity(ChatMsgActivity::class.java,
        Intent(app, ChatMsgActivity::class.java).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()

    /** A DING message's summary names the sender and its text; forward and favorite are dropped. */
    @Test
    fun dingSummaryAndMenus() {
        // Custom type 6007 with local extension text "hello" and isDecrypt "1", and user extension
        // msgType "ding". These are the fields the ding processor reads for its summary.
        val ding = stored("1", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null, null, null,
            AIMMsgCustomContent(6007, null, null, null, null), null, null),
            local = hashMapOf("text" to "hello", "isDecrypt" to "1"), user = hashMapOf("msgType" to "ding"))
        val processor = processorOf(ding)
        // The expected summary fills the sender part of the format with an empty string and the
        // text part with "hello".
        assertEquals(app.getString(R.string.ding_message_summary_format, "", "hello"), processor.getSummaryText(ding))
        // buildMenus takes the full default list and returns what this message keeps.
        val menus = processor.buildMenus(ding, ChatMenusGenerator.Menus.defaults())
        assertFalse(menus.contains(ChatMenusGenerator.Menus.FORWARD))
        assertFalse(menus.contains(ChatMenusGenerator.Menus.FAVORITE))
    }

    /** File and space-file summaries are the type's tag and the file name. */
    @Test
    fun fileSummaries() {
        // The two file types read the name from different keys: 6003 from "fileName" and 6000 from
        // "f_name". Both produce "[File]" followed by the name.
        val space = custom(6003, mapOf("fileName" to "a.pdf"))
        assertEquals("[File]a.pdf", processorOf(space).getSummaryText(space))
        val file = custom(6000, mapOf("f_name" to "x.doc"))
        assertEquals("[File]x.doc", processorOf(file).getSummaryText(file))
    }

    /** A group announcement keeps only the retained menus. */
    @Test
    fun announcementKeepsRetainedMenus() {
        val announcement = custom(6001, mapOf("title" to "t"))
        val processor = processorOf(announcement)
        assertEquals(app.getString(R.string.taurus_im_group_announcement_summary), processor.getSummaryText(announcement))
        val menus = processor.buildMenus(announcement, ChatMenusGenerator.Menus.defaults())
        // all is also true for an empty list, so this checks that nothing outside DELETE and
        // MULTI_SELECT is left.
        assertTrue(menus.all { it == ChatMenusGenerator.Menus.DELETE || it == ChatMenusGenerator.Menus.MULTI_SELECT })
    }

    /** A merged-forward card reads "[Chat record]" and has its own row holder. */
    @Test
    fun mergedForwardRow() {
        val record = custom(6005, mapOf("title" to "t"))
        val processor = processorOf(record)
        assertEquals(app.getString(R.string.dt_attachment_type_chat_record), processor.getSummaryText(record))
        assertTrue(processor.createItemView(MsgDisplayType(true)) is ToMergeForwardViewHolder)
    }

    /** Copy is offered for text and puts the text on the clipboard. */
    @Test
    fun copyMenu() {
        val page = page()
        val message = stored("1", text("copy me"))
        // For a text message, createMenuItem returns the COPY constant itself.
        val item = CopyMenuItem().createMenuItem(page, conversation(), message)
        assertEquals(ChatMenuDefaults.MenuConstants.COPY, item)
        val action = CopyMenuItem().getMenuAction(item!!)
        assertTrue(action is CopyAction)
        // Runs the action with a message id of 0 and an empty action context. The clipboard is
        // then expected to hold the message text.
        action!!.handle(page, conversation(), message, 0L, MenuActionContext(), item)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Resend is offered only for failed messages. */
    @Test
    fun resendMenu() {
        val page = page()
        // A message stored with a failed status gets a menu item of type 4, whose action is a
        // ResendAction.
        val failed = stored("1", text("a"), AIMMsgSendStatus.SEND_STATUS_SENT_FAIL)
        val item = ResendMenuPlugin().createMenu(page, conversation(), failed)!!
        assertEquals(4, item.type)
        assertTrue(ResendMenuPlugin().createAction(item) is ResendAction)
        // The same plugin returns null for a message sent successfully.
        assertNull(ResendMenuPlugin().createMenu(page, conversation(), stored("2", text("b"))))
    }

    /** Multi-select is offered for text, not in tag-4 conversations. */
    @Test
    fun multiSelectMenu() {
        val page = page()
        val message = stored("1", text("a"))
        val item = MultiSelectMenuPlugin().createMenu(page, conversation(), message)!!
        // The multi-select item has id 6.
        assertEquals(6, item.id)
        assertTrue(MultiSelectMenuPlugin().createAction(item) is MultiSelectAction)
        // The tag is changed on the shared conversation object. The same message then gets no
        // menu.
        aimConversation.tag = 4L
        assertNull(MultiSelectMenuPlugin().createMenu(page, conversation(), message))
    }

    /** A good-news message from the server shows its labelled tail under the row. */
    @Test
    fun goodNewsTail() {
        // A message from "8" whose first extension map (not local or user) carries tailType
        // goodNews and a tail URL.
        val aim = AIMMessage("c1", "1", null, AIMUserId("8", "d"), 0L, 1000L, 0, 0, null, false,
            hashMapOf("tailType" to "goodNews", "tailUrl" to "https://h/news/1"), HashMap(), HashMap(), text("hi"),
            AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null, AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)
        // Received online, so it is stored as an incoming message before the page opens.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().receiveMessage(aim, AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE)
        val page = page()
        val list = page.findViewById<ListView>(R.id.chat_message_list)
        // The tail is shown in the row's img_emotion_guide view, which must be visible and hold
        // the good-news label.
        val tail = list.adapter.getView(0, null, list).findViewById<TextView>(R.id.img_emotion_guide)
        assertEquals(View.VISIBLE, tail.visibility)
        assertEquals(page.getString(R.string.chat_tail_good_news), tail.text.toString())
    }

    /** The chat page loads the conversation's template and shows its nav bar. */
    @Test
    fun templateNavBar() {
        // templateId "t1" makes the page look up the scene context under "chat_config/t1", which
        // holds a nav bar titled "T".
        aimConversation.extension["templateId"] = "t1"
        SceneContextServer.contexts["chat_config/t1"] = "{\"navBar\":{\"customizable\":false,\"title\":\"T\"}}"
        val page = page()
        // Lets the page apply the template after setup before the bar is read.
        shadowOf(Looper.getMainLooper()).idle()
        val bar = page.findViewById<TextView>(R.id.chat_nav_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("T", bar.text.toString())
    }

    /** A custom file over the tenant limit, or of an unreadable size, is refused. */
    @Test
    fun preSendFileLimit() {
        val sent = ArrayList<Message>()
        val errors = ArrayList<Int>()
        // Wraps a plugin that only records what gets forwarded, so refused messages never reach
        // it.
        val plugin = ConversationMsgSendPlugin(object : MessageSendPlugin {
            override fun sendMessage(message: Message, listener: ImageUploadListener, xpnInfo: String?) {
                sent.add(message)
            }
        })
        // Collects error codes; successes are ignored.
        val listener = object : ImageUploadListener {
            override fun onSuccess(message: Message, xpnInfo: String?, sendNow: Boolean) {}
            override fun onError(code: Int, reason: String?) {
                errors.add(code)
            }
        }
        // 60,000,000 is over the limit and is refused with FILE_TOO_LARGE.
        plugin.sendMessage(custom(6008, mapOf("f_size" to "60000000")), listener)
        // 100 passes and is forwarded.
        plugin.sendMessage(custom(6008, mapOf("f_size" to "100")), listener)
        // "1e3" is an unreadable size and is also refused with FILE_TOO_LARGE. That gives two
        // errors and one forwarded message.
        plugin.sendMessage(custom(6008, mapOf("f_size" to "1e3")), listener)
        assertEquals(listOf(ConversationMsgSendPlugin.FILE_TOO_LARGE, ConversationMsgSendPlugin.FILE_TOO_LARGE), errors)
        assertEquals(1, sent.size)
    }

    /** A local file becomes a space-file message with its type, size and path. */
    @Test
    fun fileMessageBuilder() {
        // An upper-case name "A.PDF" with 10 bytes. The expected file type is lower-case "pdf",
        // the size is "10", and dentryId is the absolute path.
        val file = File(app.cacheDir, "A.PDF").apply { writeBytes(ByteArray(10)) }
        val message = CustomFileMessageBuilder().buildFileMessage(conversation(), file.absolutePath)
        // The fully qualified name is used because MessageContent is not imported.
        val content = message.messageContent() as com.alibaba.wukong.im.MessageContent.CustomMessageContent
        assertEquals(6003, content.type())
        assertEquals("pdf", content.extension()["fileType"])
        assertEquals("10", content.extension()["fileSize"])
        assertEquals(file.absolutePath, content.extension()["dentryId"])
    }

    /** The chat page of an encrypted chat shows a system tip row before the first message. */
    @Test
    fun encryptedChatTip() {
        // The "encrypted" flag is set before the page loads. The one stored message has createdAt
        // 1000.
        aimConversation.extension["encrypted"] = "1"
        stored("1", text("x"))
        val list = page().messages
        // One stored message plus the tip row gives 2.
        assertEquals(2, list.size)
        assertEquals(Message.CreatorType.SYSTEM, list[0].creatorType())
        // The tip is dated 999, one millisecond before the first message at 1000, so it sorts
        // first.
        assertEquals(999L, list[0].createdAt())
        assertTrue(processorOf(list[0]) is SystemMessageProcessor)
    }

    /** The chat input hands editor info to its listeners until removed. */
    @Test
    fun inputListeners() {
        val edit = ExpandEditText(app)
        var calls = 0
        // Counts onEditorInfo calls.
        val listener = object : InputListener() {
            override fun onEditorInfo(attribute: EditorInfo?) {
                calls++
            }
        }
        edit.addCallback(listener)
        // The first connection calls the listener, the second (after removal) does not, so the
        // count is 1.
        edit.onCreateInputConnection(EditorInfo())
        edit.removeCallback(listener)
        edit.onCreateInputConnection(EditorInfo())
        assertEquals(1, calls)
    }

    /** An own image reads "[Image]", can be forwarded and uses the to-side picture row. */
    @Test
    fun imageRow() {
        // An image with empty content from user 7, the signed-in user. That is why the expected
        // layout is the to-side picture row.
        val image = stored("1", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null, AIMMsgImageContent(),
            null, null, null, null, null, null))
        val processor = processorOf(image)
        assertTrue(processor is ImageMessageProcessor)
        assertEquals(app.getString(R.string.lst_msg_tip_pic), processor.getSummaryText(image))
        assertTrue(processor.canForward(image))
        assertEquals(AppResources.Layout.chatting_item_to_picture, processor.getLayoutRes(image))
    }

    /** Crypto params travel in a file URL and come back out; port and fragment stay. */
    @Test
    fun encryptedUrlParams() {
        // The source URL has port 8443, query a=1, an auth_bizEntity parameter and fragment f. The
        // built URL must yield the four crypto values back and still keep the port, a and the
        // fragment.
        val url = EncryptUrlUtils.buildUrl("https://h:8443/p?a=1&auth_bizEntity=x#f", "c1", "m1", "cwk", "{}")
        val params = EncryptUrlUtils.parseUrlParams(url)!!
        assertEquals(listOf("c1", "m1", "cwk", "{}"), listOf(params.cid, params.mid, params.cwk, params.encryptMeta))
        val uri = android.net.Uri.parse(url)
        assertEquals(listOf(8443, "1", "f"), listOf(uri.port, uri.getQueryParameter("a"), uri.fragment))
    }

    /** A chat bubble is capped at the max item width. */
    @Test
    fun bubbleMaxWidth() {
        // The cap read from resources is the same dimension the bubble is expected to clamp to.
        val cap = app.resources.getDimensionPixelSize(R.dimen.chat_item_max_width)
        val bubble = ChatItemMaxWidthLinearLayout(app)
        // An exact width of three times the cap is measured down to the cap.
        bubble.measure(MeasureSpec.makeMeasureSpec(cap * 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(cap, bubble.measuredWidth)
        // An exact width of half the cap is under the cap, so it is kept as given.
        bubble.measure(MeasureSpec.makeMeasureSpec(cap / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(cap / 2, bubble.measuredWidth)
    }

    /** Followed users' messages of a chat, without system rows. */
    @Test
    fun specialFocusMessages() {
        // Marks "8" as followed. The finally block clears the set, which would otherwise carry
        // into later tests.
        SpecialFocusStore.getInstance().ids.add("8")
        try {
            val store = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService()
            // Stores two messages from "8" with ids "0" and "1" at 1000 and 1001. The first has
            // user style, the second system style.
            listOf(AIMMsgDisplayStyle.DISPLAY_STYLE_USER, AIMMsgDisplayStyle.DISPLAY_STYLE_SYSTEM).forEachIndexed { i, style ->
                store.putMessage(AIMMessage("c1", "$i", null, AIMUserId("8", "d"), 0L, 1000L + i, 0, 0, null, false, HashMap(),
                    HashMap(), HashMap(), text("m$i"), AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false,
                    null, style, null))
            }
            // The page reads the title and conversation id from this bundle under the
            // start_special_focus_Bundle extra.
            val bundle = Bundle().apply { putString("conversation_title", "T"); putString("conversation_id", "c1") }
            val page = Robolectric.buildActivity(SpecialFocusUserActivity::class.java,
                Intent(app, SpecialFocusUserActivity::class.java).putExtra("start_special_focus_Bundle", bundle)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Of the two stored messages, only the user-style one is listed.
            assertEquals(1, page.findViewById<RecyclerView>(AppResources.Id.special_focus_recycler_view).adapter!!.itemCount)
        } finally {
            SpecialFocusStore.getInstance().ids.clear()
        }
    }
}
