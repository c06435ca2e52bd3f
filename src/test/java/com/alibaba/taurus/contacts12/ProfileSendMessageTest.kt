package com.alibaba.taurus.contacts12

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.taurus.user.interfaze.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AccountHolder
import unnamed.ActionItem
import unnamed.ContactInfo
import unnamed.PluginService
import unnamed.ServiceLocator2

/** 12.10: the profile's send-message action (registered by ImActivator) opens the chat page of the single chat. */
@RunWith(RobolectricTestRunner::class)
class ProfileSendMessageTest {
    private val previousUid = AccountHolder.getUid()
    private val previousDomain = AccountHolder.currentDomain()

    @After
    fun restore() {
        AccountHolder.bind(previousUid, previousDomain)
    }

    @Test
    fun sendMessageOpensTheChatWithTheViewedUser() {
        AccountHolder.bind(18L, "d")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val item = ServiceLocator2.get(PluginService::class.java)!!.getProviders(ActionItem::class.java)
            .map { it.get() as ActionItem }.first { it.actionCode == "sendMsgOption" }

        item.handler.execute(ContactInfo().apply {
            context = activity
            user = UserBean().apply { vieweeAccountId = "7"; opSendMessage = UserBean.OperationLabel().apply { result = true } }
        }, item)
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ChatMsgActivity::class.java.name, activity.packageManager.resolveActivity(page, 0)!!.activityInfo.name)
        assertEquals("7:18", page.getStringExtra("conversation_id"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
