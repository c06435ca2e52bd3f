/*
 * Opens real pages through the app's route for a group chat and single chats seeded in the
 * in-memory engine, then checks the right-menu titles and the settings items each page lists. The
 * group test pins the chat, sets user 7's group nickname through the alert dialog and leaves the
 * group. The single-chat test dials the number held for the peer and opens its profile. The last
 * test covers a peer with no number and leaving a group user 7 is not in. The engine and fake
 * servers are reset around each test so seeded data does not leak between them.
 */
package com.alibaba.taurus.groupsettings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.R
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ArkServiceLocator
import unnamed.ContactStatusServer
import unnamed.InMemoryProfileServer
import unnamed.PhoneDialer

/** The chat's right menu (call, settings) and the settings page's declared items, on a group and a single chat. */
@RunWith(RobolectricTestRunner::class)
class ChatSettingItemsTest {

    @Before
    fun signIn() {
        // Reset before signing in, so conversations left by earlier tests do not show up on these
        // pages.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
    }

    @After
    fun tearDown() {
        // Clears every shared fake the tests fill: the engine, profiles, contact phones and the
        // list of dialed numbers.
        AIMEngine.GetAIMEngine().Reset()
        InMemoryProfileServer.clear()
        ContactStatusServer.clear()
        PhoneDialer.dialed.clear()
    }

    private fun conversation(cid: String, type: Int, vararg members: String) {
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        // The conversation's member count is the number of vararg members, so a single chat passed
        // with none gets 0 and an empty member list.
        manager.GetConvService().PutConversation(AIMConversation(cid, type, members.size))
        manager.GetGroupService().PutMembers(cid, members.map { AIMGroupMember(cid, AIMUserId(it, "d"), "n$it") })
    }

    /** The chat page as the app's route opens it. */
    private fun chat(cid: String): ChatMsgActivity {
        val app = RuntimeEnvironment.getApplication()
        val route = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/im/chat"))
        // The intent carries the class the manifest resolves for the route intent, as it would
        // when the app opens the route.
        val target = app.packageManager.resolveActivity(route, 0)!!.activityInfo.name
        return Robolectric.buildActivity(ChatMsgActivity::class.java,
            route.setClassName(app, target).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, cid)).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun rightMenu(page: ChatMsgActivity) = page.rightMenuItems().map { it.title.text.toString() }

    /** The right menu's settings item opens the chat settings page of this chat. */
    private fun settingsFrom(page: ChatMsgActivity, cid: String): ChatSettingActivity {
        // The menu index is looked up by title, so the click still hits Settings when a Call item
        // comes before it.
        shadowOf(page).clickMenuItem(rightMenu(page).indexOf("Settings"))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(cid, next.getStringExtra(ChatSettingActivity.EXTRA_CID))
        return Robolectric.buildActivity(ChatSettingActivity::class.java, next).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun items(page: ChatSettingActivity) = page.findViewById<LinearLayout>(R.id.ll_chat_setting_items)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }

    private fun members(cid: String) = ArkServiceLocator.getInstance().getGroupService()!!.ListAllMembers(cid).map { it.uid.uid }

    /** The group's settings page from its right menu: pin, my group nickname and leave group do their job. */
    @Test
    fun groupSettingsShowTheDeclaredItemsThatTheAppHolds() {
        conversation("a07-items-g", 2, "7", "8")
        val chat = chat("a07-items-g")
        assertEquals(listOf("Settings"), rightMenu(chat))
        val page = settingsFrom(chat, "a07-items-g")
        val items = items(page)
        assertEquals(listOf("Pin to top", "My group nickname", "Clear chat history", "Leave group"), items.map { it.text.toString() })

        // Pinning sets a positive top value and relabels the same view to Unpin, so index 0 stays
        // the pin item.
        items[0].performClick()
        assertTrue(page.conversation!!.top > 0)
        assertEquals("Unpin", items[0].text.toString())

        items[1].performClick()
        val nick = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(nick).view as EditText).setText("Boss")
        // The positive button applies the text typed into the dialog's EditText; the looper idle
        // after it lets the nickname change land before it is read.
        nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = ArkServiceLocator.getInstance().getGroupService()!!.ListAllMembers("a07-items-g").first { it.uid.uid == "7" }
        assertEquals("Boss", mine.groupNick)

        // Index 3 is Leave group; afterwards only user 8 remains and the settings page finishes.
        items[3].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("8"), members("a07-items-g"))
        assertTrue(page.isFinishing)
    }

    /** A single chat's right menu calls the other member and opens its settings page, whose profile item opens the profile. */
    @Test
    fun singleChatMenuCallsThePeerAndOpensItsSettings() {
        conversation("7:8", 1)
        InMemoryProfileServer.putProfile("8", ProfileUserData().apply {
            userInfo = UserBean().apply { vieweeAccountId = "8"; vieweeTenantId = "t"; vieweeEmployeeCode = "e" }
        })
        // Links the phone "123" to user 8 through the tenant "t" and employee code "e" stored in
        // its profile.
        ContactStatusServer.putPhone("t", "e", "123")
        val chat = chat("7:8")
        assertEquals(listOf("Call", "Settings"), rightMenu(chat))
        // Index 0 is Call; the dialer fake records the number stored for tenant t and employee e.
        shadowOf(chat).clickMenuItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("123"), PhoneDialer.dialed)

        val page = settingsFrom(chat, "7:8")
        val items = items(page)
        assertEquals(listOf("Profile", "Add members", "Pin to top", "Clear chat history"), items.map { it.text.toString() })
        items[0].performClick()
        val profile = shadowOf(page).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("8", profile.getStringExtra("staffId"))
    }

    /** No number held for the peer: no call item; leaving a group I am not in: the server's refusal, and the page stays. */
    @Test
    fun harmlessMistakes() {
        // No profile or phone is seeded for user 9, so only Settings is expected in the menu.
        conversation("7:9", 1)
        assertEquals(listOf("Settings"), rightMenu(chat("7:9")))

        conversation("a07-items-x", 2, "8", "9")
        val page = settingsFrom(chat("a07-items-x"), "a07-items-x")
        // The last item is Leave group. User 7 is not among members 8 and 9, so the members stay,
        // the page stays open and the toast names user 7.
        items(page).last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("8", "9"), members("a07-items-x"))
        assertFalse(page.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("7"))
    }
}
