/*
 * Drives a group app's send-as-user request through its confirmation dialog on the main looper.
 * User 7 and a group conversation are seeded in the engine, and a settings page for that cid is
 * started to host the dialog. The request carries the open conversation id that the in-memory
 * server maps from the cid. The call is expected to show a dialog with an editor. Typing into it
 * and pressing the positive button completes the send, after which the callback's response and the
 * server's last sent record are both checked.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserResponseObject
import com.alibaba.android.dingtalkim.chat.imopen.idl.IMOpenBaseService
import com.laiwang.idl.client.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.DataCallback
import unnamed.GroupAppUtils
import unnamed.InMemoryGroupAppServer

/** A group app's message goes out as the user after the open cid is resolved and the user confirms. */
@RunWith(RobolectricTestRunner::class)
class GroupAppSendAsUserTest {

    /**
     * Walks the view tree depth first and returns the first EditText it finds, or null if there is
     * none, so the test needs no view id for the dialog's editor.
     */
    private fun editorIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editorIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun confirmedMessageIsSentWithTheAddedText() {
        AppLogin.signIn(7L)
        // Seeded before the page is built, so the page opens on a conversation the engine already
        // knows.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("a07-app", 2, 2))
        val page = Robolectric.buildActivity(ChatSettingActivity::class.java, Intent().putExtra(ChatSettingActivity.EXTRA_CID, "a07-app")).setup().get()
        val server = ServiceFactory.get(IMOpenBaseService::class.java) as InMemoryGroupAppServer
        val request = GroupAppSendMsgAsUserRequestObject().apply {
            appId = "app1"
            // Taken from the server's own mapping of the cid, so the request and the server agree
            // on the id.
            openConversationId = server.openConversationIdOf("a07-app")
            previewText = "card"
        }
        var response: GroupAppSendMsgAsUserResponseObject? = null
        GroupAppUtils.sendMessageAsUser(page, request, object : DataCallback<GroupAppSendMsgAsUserResponseObject> {
            override fun onDataReceived(data: GroupAppSendMsgAsUserResponseObject) {
                response = data
            }

            // Any failure ends the test at once rather than leaving response null for a later,
            // less clear assertion.
            override fun onException(code: String?, reason: String?) = throw AssertionError("$code $reason")
            override fun onProgress(data: Any?, progress: Int) {}
        })
        // Runs pending main-looper work so the confirmation dialog is showing before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The typed text is expected to reach the server as the sent record's leaveMessage.
        editorIn(dialog.window!!.decorView)!!.setText("hi")
        // The send happens only after confirmation, so the second idle is what lets the send and
        // its callback finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A sendStatus of 1 is what the test expects for a completed send.
        assertEquals(1, response!!.sendStatus)
        assertEquals("hi", server.sent().last().leaveMessage)
    }
}
