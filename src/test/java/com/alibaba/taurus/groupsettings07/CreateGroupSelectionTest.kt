package com.alibaba.taurus.groupsettings07

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalkim.activities.CreateGroupActivity
import com.alibaba.taurus.R
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.contactselect.models.ContactSelectModel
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
import unnamed.ComponentEvent
import unnamed.PluginService
import unnamed.ServiceLocator2

/** 07.7: "+" menu, "New group", two people picked: the create-group page lists them and drops one on remove. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupSelectionTest {

    private fun openPicker() {
        val app = RuntimeEnvironment.getApplication()
        val entry = ServiceLocator2.get(PluginService::class.java)!!.getProviders(HeaderMenuItem::class.java)
            .map { it.get() as HeaderMenuItem }.single { it.title == "New group" }
        entry.action.onClick(app, entry)
        shadowOf(app).nextStartedActivity
    }

    @Test
    fun pickedPeopleOpenTheCreateGroupPage() {
        openPicker()
        val picked = listOf(1L to "Ann", 2L to "Bo").map { (uid, name) ->
            ContactSelectModel().apply {
                staff = ContactSelectModel.Staff().apply { accountId = uid.toString() }
                contactSelectObject = UserIdentityObject().apply { this.uid = uid; displayName = name }
            }
        }
        val finish = ComponentEvent<List<ContactSelectModel>>("EVENT_SELECT_FINISH").apply { contactDomains = picked }
        assertTrue(ContactSelectLauncher.getCurrent()!!.dispatch(finish))

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(CreateGroupActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_create_group_members)
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val title = page.findViewById<TextView>(R.id.tv_create_group_title)
        assertEquals("New group (2)", title.text.toString())

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bo", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        row.findViewById<android.view.View>(R.id.if_icon_remove).performClick()
        assertEquals(1, page.adapter.itemCount)
        assertEquals("New group (1)", title.text.toString())
    }

    @Test
    fun cancelledPickerOpensNothing() {
        openPicker()
        assertFalse(ContactSelectLauncher.getCurrent()!!.dispatch(ComponentEvent<Any>("EVENT_SELECT_CANCEL")))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
