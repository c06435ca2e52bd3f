package com.alibaba.taurus.chat

import android.content.Intent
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
import unnamed.AccountHolder
import unnamed.R
import unnamed.TextMessageProcessor

/** 05.1, 05.2: the chat page lists a conversation's messages through the message processors. */
@RunWith(RobolectricTestRunner::class)
class ChatPageTest {

    private lateinit var store: AIMMsgService

    @Before
    fun signIn() {
        AIMEngine.GetAIMEngine().Reset()
        AccountHolder.bind(7L, "d")
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 2, 3).apply { tag = 1L })
        store = manager.GetMsgService()
    }

    @After
    fun signOut() {
        AIMEngine.GetAIMEngine().Reset()
        AccountHolder.bind(0L, "")
    }

    private fun stored(mid: String, sender: String, content: AIMMsgContent) = store.putMessage(
        AIMMessage("c1", mid, null, AIMUserId(sender, "d"), 0L, mid.toLong() * 1000, 0, 0, null, false, HashMap(), HashMap(),
            HashMap(), content, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null))

    private fun text(t: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(t, null, null),
        null, null, null, null, null, null, null)

    @Test
    fun rowsAndMenusComeFromTheProcessorsAndMenuPlugins() {
        stored("1", "8", text("hi"))
        stored("2", "7", text("yo"))
        stored("3", "8", AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null, null, null,
            AIMMsgCustomContent(4242, null, null, null, null), null, null))

        val app = RuntimeEnvironment.getApplication()
        val route = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/im/chat"))
        val target = app.packageManager.resolveActivity(route, 0)!!.activityInfo.name
        assertEquals(ChatMsgActivity::class.java.name, target)
        val page = Robolectric.buildActivity(ChatMsgActivity::class.java,
            route.setClassName(app, target).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.findViewById<ListView>(R.id.chat_message_list)
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as TextView }
        assertEquals(listOf("hi", "yo", app.getString(R.string.msg_parse_error_tip)), rows.map { it.text.toString() })
        assertEquals(Gravity.START, rows[0].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(Gravity.END, rows[1].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertTrue(page.processorOf(page.messages[0]) is TextMessageProcessor)

        // Another member's text in a group: quote and forward come from the menu plugins.
        val menus = page.menusOf(page.messages[0])
        val types = menus.map { it.first.type }
        assertTrue(types.containsAll(listOf(17, 3)))
        val quote = menus.first { it.first.type == 17 }
        page.runMenu(page.messages[0], quote.first, quote.second)
        assertSame(page.messages[0], page.replyTo)
    }
}
