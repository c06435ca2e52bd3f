package com.alibaba.taurus.scanshare16

import com.alibaba.taurus.AppLogin
import android.os.Looper
import android.widget.Button
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.taurus.ContactPicker
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.contactselect.ContactSelectActivity
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.contactselect.models.ContactSelectModel
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.share.ShareDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ComponentEvent
import unnamed.ConversationManager2
import unnamed.ImShareAdapter
import unnamed.ImShareManager
import unnamed.LinkShareContent
import unnamed.ShareCallback

/** 16.8: share a link into two chats through the contact picker and the share dialog. */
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

    @Test
    fun pickedChatsGetTheSharedLink() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val convService = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        convService.PutConversation(AIMConversation("c1", 2, 3))
        convService.PutConversation(AIMConversation("c2", 2, 3))
        val app = RuntimeEnvironment.getApplication()
        val link = LinkModel().apply { url = "https://h/a"; title = "A" }

        ImShareAdapter().share(LinkShareContent(link), callback)

        val picker = shadowOf(app).nextStartedActivity
        assertEquals(ContactSelectActivity::class.java.name, picker.component!!.className)
        assertEquals(20, picker.getIntExtra(ContactSelectLauncher.EXTRA_MAX_COUNT, 0))

        val picked = listOf("c1", "c2").map { cid ->
            ContactSelectModel().apply { conversation = ConversationManager2.getInstance().getConversation(cid) }
        }
        val finish = ComponentEvent<List<ContactSelectModel>>("EVENT_SELECT_FINISH").apply { contactDomains = picked }
        assertTrue(ContactSelectLauncher.getCurrent()!!.dispatch(finish))
        assertEquals(2, ImShareManager.getInstance().receivers.size)

        val dialogIntent = shadowOf(app).nextStartedActivity
        assertEquals(ShareDialogActivity::class.java.name, dialogIntent.component!!.className)
        val dialog = Robolectric.buildActivity(ShareDialogActivity::class.java, dialogIntent).setup().get()
        val buttons = ArrayList<Button>()
        fun collect(v: android.view.View) {
            if (v is Button) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window.decorView)
        buttons.first { it.text == "Send" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success"), ended)
        for (cid in listOf("c1", "c2")) {
            val sent = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().getMessages(cid)
            assertEquals(1, sent.size)
        }
    }

    @Test
    fun peopleCheckedOnThePickerBecomeTheShareReceivers() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c3", 2, 3))
        manager.GetGroupService().PutMembers("c3", listOf(AIMGroupMember("c3", AIMUserId("1", "d"), "Ann"), AIMGroupMember("c3", AIMUserId("2", "d"), "Bo")))
        val app = RuntimeEnvironment.getApplication()

        ImShareAdapter().share(LinkShareContent(LinkModel().apply { url = "https://h/a"; title = "A" }), callback)
        ContactPicker.pick(shadowOf(app).nextStartedActivity, "My groups", "Ann", "Bo")

        assertEquals(listOf("Ann", "Bo"), ImShareManager.getInstance().receivers.map { (it.contact as UserIdentityObject).displayName })
        assertEquals(ShareDialogActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
