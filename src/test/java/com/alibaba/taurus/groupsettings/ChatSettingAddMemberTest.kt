/*
 * Seeds group conversations in the in-memory engine for user 7 and opens the chat settings page on
 * them. With no biz code, the add-members button starts ChatMemberActivity. That page starts the
 * contact picker, and the two people checked under another group are added and shown in its member
 * list. With the "student_account_classmate" biz code, the plugin lookup by conversation key
 * returns the classmate plugin. Its handleIds answers true and starts ChatMemberActivity with the
 * ids as "selected_uids".
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMemberActivity
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin
import com.alibaba.taurus.R
import com.alibaba.android.dingtalkim.fragment.ModularMemberFragment
import com.alibaba.taurus.contactselect.ContactSelectActivity
import com.alibaba.taurus.ContactPicker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationPluginKey
import unnamed.PluginManager
import unnamed.StudentAccountClassmatePlugin

/** The chat settings page hands "add members" to the conversation's setting plugin, else opens the add-members page (picker, then IMGroupService). */
@RunWith(RobolectricTestRunner::class)
class ChatSettingAddMemberTest {

    /**
     * Seeds conversation cid with two members, user 7 ("me") and user 8 ("Bo"). A null bizCode
     * leaves the extension key unset, which is the case the first test uses for the fallback page.
     */
    private fun group(cid: String, bizCode: String?) {
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        val conv = AIMConversation(cid, 2, 2)
        if (bizCode != null) conv.extension[ConversationPluginKey.EXTENSION_BIZ_CODE] = bizCode
        manager.GetConvService().PutConversation(conv)
        manager.GetGroupService().PutMembers(cid, listOf(
            AIMGroupMember(cid, AIMUserId("7", "d"), "me"), AIMGroupMember(cid, AIMUserId("8", "d"), "Bo")))
    }

    private fun openSettings(cid: String): ChatSettingActivity {
        val intent = Intent().putExtra(ChatSettingActivity.EXTRA_CID, cid)
        val page = Robolectric.buildActivity(ChatSettingActivity::class.java, intent).setup().get()
        // Idles the main looper so work the page posts in setup finishes before the test clicks
        // anything.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun addMembersWithoutPluginOpensTheAddMemberPage() {
        AppLogin.signIn(7L)
        group("a07-set-1", null)
        val page = openSettings("a07-set-1")

        page.findViewById<Button>(R.id.btn_chat_setting_add_members).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ChatMemberActivity::class.java.name, next.component!!.className)
        assertEquals("im_identifiy_chat_add_members", next.getStringExtra("activity_identify"))
        assertEquals("single_add_member", next.getStringExtra("im_navigator_from"))
        assertEquals("a07-set-1", next.getStringExtra(ChatMemberActivity.EXTRA_CID))

        // The add-members page opens the contact picker; the people checked in another group join this one and are listed.
        val members = Robolectric.buildActivity(ChatMemberActivity::class.java, next).setup().get()
        val pickerIntent = shadowOf(members).nextStartedActivity
        assertEquals(ContactSelectActivity::class.java.name, pickerIntent.component!!.className)
        // Group "a07-set-3" with Cy (9) and Di (10) is seeded after the picker intent is captured
        // but before picking, so the picker's "My groups" list can show it.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetGroupService().PutMembers("a07-set-3", listOf(
            AIMGroupMember("a07-set-3", AIMUserId("9", "d"), "Cy"), AIMGroupMember("a07-set-3", AIMUserId("10", "d"), "Di")))
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("a07-set-3", 2, 2))
        assertTrue(ContactPicker.pick(pickerIntent, "My groups", "Cy", "Di").isFinishing)
        val list = members.supportFragmentManager.findFragmentById(R.id.im_member_container) as ModularMemberFragment
        // Expected uids are the original members 7 and 8 plus the picked 9 and 10; comparing them
        // as a set ignores the adapter's order.
        assertEquals(setOf(7L, 8L, 9L, 10L), (0 until list.adapter!!.itemCount).map { list.adapter!!.getMemberItem(it)!!.uid }.toSet())
    }

    @Test
    fun studentClassmatePluginIsFoundByTheConversationKeyAndHandsTheIdsOn() {
        AppLogin.signIn(7L)
        group("a07-set-2", "student_account_classmate")
        val page = openSettings("a07-set-2")

        val plugin = PluginManager.getInstance().getPlugin(ConversationPluginKey.of(page.conversation), IChatSettingPlugin::class.java)
        assertTrue(plugin is StudentAccountClassmatePlugin)
        // handleIds returns true here, and the intent it started is read below as the page's next
        // started activity.
        assertTrue(plugin!!.handleIds(page, listOf(1L, 2L), "a07-set-2"))

        val next = shadowOf(page).nextStartedActivity
        assertEquals(ChatMemberActivity::class.java.name, next.component!!.className)
        assertArrayEquals(longArrayOf(1L, 2L), next.getLongArrayExtra("selected_uids"))
    }
}
