/*
 * Drives a link share from start to end. ImShareAdapter starts the contact picker, the picker's
 * selection is stored as receivers in ImShareManager, and the dialog's Send button delivers one
 * message per receiver into the in-memory AIM engine. share() signs in user 7 and seeds
 * conversations c1 and c3, where c3 has two members. send() reads the next started activity as the
 * dialog, so it must follow a finished pick. reset() clears the singleton's share state after each
 * test.
 */
package com.alibaba.taurus.scanshare

import com.alibaba.taurus.AppLogin
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.taurus.ContactPicker
import com.alibaba.taurus.R
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.share.ShareDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ImShareAdapter
import unnamed.ImShareManager
import unnamed.LinkShareContent
import unnamed.LoginManager
import unnamed.ShareCallback

/** Share a link into two chats through the contact picker and the share dialog. */
@RunWith(RobolectricTestRunner::class)
class ShareToImTest {

    private val ended = ArrayList<String>()
    private val callback = object : ShareCallback {
        override fun onSuccess() { ended.add("success") }
        override fun onError(errorCode: String, errorInfo: String) { ended.add("error $errorCode") }
        override fun onCancel() { ended.add("cancel") }
    }

    @After
    fun reset() {
        ImShareManager.getInstance().resetData()
    }

    private fun share(): Intent {
        // Reset comes first so that conversations and messages from earlier tests do not count in
        // sent().
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 2, 3))
        manager.GetConvService().PutConversation(AIMConversation("c3", 2, 3))
        manager.GetGroupService().PutMembers("c3", listOf(AIMGroupMember("c3", AIMUserId("1", "d"), "Ann"), AIMGroupMember("c3", AIMUserId("2", "d"), "Bo")))
        ImShareAdapter().share(LinkShareContent(LinkModel().apply { url = "https://h/a"; title = "A" }), callback)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The picker is launched with a limit of 20 recipients.
        assertEquals(20, intent.getIntExtra(ContactSelectLauncher.EXTRA_MAX_COUNT, 0))
        return intent
    }

    private fun send() {
        val dialogIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ShareDialogActivity::class.java.name, dialogIntent.component!!.className)
        val dialog = Robolectric.buildActivity(ShareDialogActivity::class.java, dialogIntent).setup().get()
        val buttons = ArrayList<Button>()
        fun collect(v: android.view.View) {
            if (v is Button) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window.decorView)
        // Clicking Send posts work to the main looper. Idling the looper lets delivery and the
        // callback finish before the caller asserts.
        buttons.first { it.text == "Send" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts the messages stored for a conversation id under user 7's manager.
     */
    private fun sent(cid: String) = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().getMessages(cid).size

    /** The picker opens on the recent conversations: a checked chat and a person checked in My groups both get the link (the person in the single chat with them). */
    @Test
    fun aCheckedChatAndACheckedPersonGetTheSharedLink() {
        val picker = ContactPicker.open(share())
        ContactPicker.tap(picker.findViewById(R.id.contact_select_list), "c1")
        ContactPicker.tap(ContactPicker.panel(picker, "My groups"), "Ann")
        picker.findViewById<Button>(R.id.contact_select_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ImShareManager.getInstance().receivers.size)

        send()

        assertEquals(listOf("success"), ended)
        // Ann, with id 1, is picked from group c3, and her message lands in conversation 1:7,
        // formed from her id and the signed-in id 7.
        assertEquals(listOf(1, 1), listOf(sent("c1"), sent("1:7")))
    }

    /** A person picked while the account is then signed out can't be reached: the share ends with its error. */
    @Test
    fun aShareWithNobodyReachableEndsWithAnError() {
        ContactPicker.pick(share(), "My groups", "Ann")
        // Signing out between the pick and Send leaves no receiver that can be reached, so the
        // callback gets error code share_failed instead of success.
        LoginManager.getInstance().logout()

        send()

        assertEquals(listOf("error share_failed"), ended)
    }
}
