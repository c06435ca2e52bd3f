/*
 * Walks the create-group flow from the header menu's "New group" entry through the contact picker
 * to the create-group page. User 7 is signed in, and a group "a07-team" holding Ann (1) and Bo (2)
 * is the picker's source. The tests check that the page title counts the picked people and that
 * the remove icon takes a row out. They check that create makes a conversation with user 7 first,
 * then the picked uids, and opens its chat, and that nobody picked gives an error and no
 * conversation. The last test checks the picker alone: Done with nothing checked starts nothing
 * and keeps it open, and Cancel closes it.
 */
package com.alibaba.taurus.groupsettings

import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.android.dingtalkim.activities.CreateGroupActivity
import com.alibaba.taurus.R
import com.alibaba.taurus.ContactPicker
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PluginService
import unnamed.ServiceLocator2

/** "+" menu, "New group", two people checked on the picker: the create-group page lists them, drops one on remove, and creates their group. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupSelectionTest {

    private fun openPicker(): android.content.Intent {
        val app = RuntimeEnvironment.getApplication()
        // single throws unless exactly one registered header menu item has the title New group, so
        // a duplicate or missing entry fails here.
        val entry = ServiceLocator2.get(PluginService::class.java)!!.getProviders(HeaderMenuItem::class.java)
            .map { it.get() as HeaderMenuItem }.single { it.title == "New group" }
        // The entry's action is given the application context, so the started intent is read from
        // the application's shadow rather than an activity's.
        entry.action.onClick(app, entry)
        return shadowOf(app).nextStartedActivity
    }

    /** "+" → New group → My groups → Ann and Bo checked → Done: the create-group page. */
    private fun createGroupPage(): CreateGroupActivity {
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("a07-team", 2, 3))
        manager.GetGroupService().PutMembers("a07-team", listOf(AIMGroupMember("a07-team", AIMUserId("7", "d"), "me"),
            AIMGroupMember("a07-team", AIMUserId("1", "d"), "Ann"), AIMGroupMember("a07-team", AIMUserId("2", "d"), "Bo")))
        val picker = ContactPicker.pick(openPicker(), "My groups", "Ann", "Bo")
        // The picker started the create-group page from the application, passing the checked names
        // in the order they were picked.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf("Ann", "Bo"), intent.getStringArrayExtra(CreateGroupActivity.EXTRA_NAMES)!!.toList())
        assertTrue(picker.isFinishing)
        return Robolectric.buildActivity(CreateGroupActivity::class.java, intent).setup().get()
    }

    private fun removeRow(page: CreateGroupActivity, position: Int) {
        val list = page.findViewById<RecyclerView>(R.id.rv_create_group_members)
        // A RecyclerView builds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.if_icon_remove).performClick()
    }

    @Test
    fun pickedPeopleOpenTheCreateGroupPage() {
        val page = createGroupPage()
        val title = page.findViewById<TextView>(R.id.tv_create_group_title)
        assertEquals("New group (2)", title.text.toString())
        // Removing the second row lowers the count in the title from 2 to 1.
        removeRow(page, 1)
        assertEquals(1, page.adapter.itemCount)
        assertEquals("New group (1)", title.text.toString())
    }

    @Test
    fun createMakesTheGroupOfThePickedPeopleAndOpensIt() {
        val page = createGroupPage()
        page.findViewById<Button>(R.id.btn_create_group).performClick()

        val chat = shadowOf(page).nextStartedActivity
        assertEquals(ChatMsgActivity::class.java.name, page.packageManager.resolveActivity(chat, 0)!!.activityInfo.name)
        val cid = chat.getStringExtra("conversation_id")!!
        val members = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetGroupService().ListAllMembers(cid)
        // The creator, user 7, comes first, followed by the picked uids in picked order.
        assertEquals(listOf("7", "1", "2"), members.map { it.uid.uid })
        assertTrue(page.isFinishing)
    }

    @Test
    fun createWithNobodyPickedShowsAnErrorAndMakesNothing() {
        val page = createGroupPage()
        val convs = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        val before = convs.ListConversations().size
        // Row 1 is removed before row 0 so each position still exists when its icon is clicked.
        removeRow(page, 1)
        removeRow(page, 0)
        page.findViewById<Button>(R.id.btn_create_group).performClick()

        assertEquals("Pick at least one person for the group", page.findViewById<TextView>(R.id.tv_create_group_error).text.toString())
        assertNull(shadowOf(page).nextStartedActivity)
        // The count taken before the removals shows that the failed create added no conversation.
        assertEquals(before, convs.ListConversations().size)
    }

    @Test
    fun cancelledPickerOrDoneWithNobodyCheckedOpensNothing() {
        val page = ContactPicker.open(openPicker())
        page.findViewById<Button>(R.id.contact_select_done).performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(page.isFinishing)
        page.findViewById<Button>(R.id.contact_select_cancel).performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(page.isFinishing)
    }
}
