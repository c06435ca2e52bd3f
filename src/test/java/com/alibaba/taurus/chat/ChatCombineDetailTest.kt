/*
 * Opens the detail page of a merged-forward card from the chat page and checks which messages it
 * lists. The store gets one plain message and one card whose cardMessages hold three inner
 * messages, one of them recalled. The chat page on "c1" is opened, its second row clicked, and the
 * detail activity is built from the intent that click started. The detail RecyclerView is then
 * measured, laid out and the main looper idled, so that rows exist as children before the
 * assertions. signOut clears the profile and engine afterwards, because both are process-wide and
 * would carry into the next test.
 */
package com.alibaba.taurus.chat

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgSourceType
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.taurus.im.combinemsg.CombineMessageDetailActivity
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.R

/** A merged-forward card's detail lists the card's own messages (not the chat's), recalled ones dropped, oldest first. */
@RunWith(RobolectricTestRunner::class)
class ChatCombineDetailTest {

    /**
     * Runs after each test. The profile object set during the test and the engine singleton are
     * global, so clearing them here keeps the next test from seeing this one's user, conversation
     * or messages.
     */
    @After
    fun signOut() {
        ContactInterface.getInterfaceImpl().setCurrentUserProfileExtentionObject(null)
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * Builds a message in conversation "c1" with the given id, sender (domain "d"), creation time
     * and content. The status is sent-success and the display style is user. recalled is passed
     * through, so a card can carry a recalled inner message.
     */
    private fun message(mid: String, sender: String, createdAt: Long, content: AIMMsgContent, recalled: Boolean = false) =
        AIMMessage("c1", mid, null, AIMUserId(sender, "d"), 0L, createdAt, 0, 0, null, false, HashMap(), HashMap(),
            HashMap(), content, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, recalled, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)

    /**
     * Text content with only the text slot set; every other content kind is null.
     */
    private fun text(t: String) = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(t, null, null),
        null, null, null, null, null, null, null)

    @Test
    fun listsTheCardsOwnMessagesWithoutRecalledOnes() {
        // Resets first so the engine holds nothing from earlier tests before sign-in and seeding.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        // The manager is looked up by the signed-in uid as the string "7", matching signIn(7L).
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 2, 3))
        // Gives user 7 the real name "Me". The first row's expected sender name comes from this
        // profile, while sender "8", which has no profile here, is shown as its raw id.
        ContactInterface.getInterfaceImpl().setCurrentUserProfileExtentionObject(
            UserProfileObject().apply { uid = 7L; realName = "Me" })
        // The card itself, from "8" at 5000: custom content with custom type 6005. Its inner
        // messages go into cardMessages only, never into the store.
        val card = message("12", "8", 5000L, AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_CUSTOM, null, null, null, null, null,
            AIMMsgCustomContent(6005, null, null, null, null), null, null))
        // Inner messages are added out of order: "2" at 2000, image "1" at 1000 from user 7, and
        // "3" at 3000 recalled. The detail page is expected to show "1" then "2" (creation order,
        // recalled dropped), which is 2 rows.
        card.cardMessages.addAll(listOf(message("2", "8", 2000L, text("second")),
            message("1", "7", 1000L, AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null,
                AIMMsgImageContent().apply { url = "https://h/a.png" }, null, null, null, null, null, null)),
            message("3", "7", 3000L, text("gone"), recalled = true)))
        // A plain stored message at 4000 that is not in the card. It must not show on the detail
        // page, which proves the page reads the card and not the chat.
        manager.GetMsgService().putMessage(message("11", "8", 4000L, text("plain")))
        // The card arrives as an online receive at 5000, later than "11" at 4000. The click below
        // at position 1 relies on the card being the second chat row.
        manager.GetMsgService().receiveMessage(card, AIMMsgSourceType.SOURCE_TYPE_RECV_ONLINE)

        val app = RuntimeEnvironment.getApplication()
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, Intent(app, ChatMsgActivity::class.java)
            .putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()
        val rows = chat.findViewById<ListView>(R.id.chat_message_list)
        // getView builds the row for position 1, and performItemClick fires the list's item
        // listener on it, which is what starts the detail page.
        rows.performItemClick(rows.adapter.getView(1, null, rows), 1, 1L)
        // nextStartedActivity takes the intent the chat page started, so the detail page receives
        // whatever extras the chat page put in.
        val page = Robolectric.buildActivity(CombineMessageDetailActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_combine_message_detail)
        // Measuring and laying out at a 1080×1920 frame makes the RecyclerView bind child rows,
        // which getChildAt below reads.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Runs main-thread work still queued from setup and layout before reading rows.
        ShadowLooper.idleMainLooper()

        // Three inner messages minus the recalled one gives 2.
        assertEquals(2, list.adapter!!.itemCount)
        // Reads a TextView's text inside the i-th laid-out child. It only works for children bound
        // by the layout above.
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id).text.toString()
        // Row 0 is message "1" (created 1000), sent by 7, so its name is the profile's "Me". Its
        // image content reads as the picture summary string, not the URL.
        assertEquals(listOf("Me", app.getString(R.string.lst_msg_tip_pic)), listOf(row(0, R.id.tv_sender_name), row(0, R.id.tv_chat_merge_forward_text)))
        // Row 1 is "2" from "8", showing the raw sender id and its text "second".
        assertEquals(listOf("8", "second"), listOf(row(1, R.id.tv_sender_name), row(1, R.id.tv_chat_merge_forward_text)))
    }
}
