/*
 * Builds the contacts tab fragment from the navigator processor factory for the "contact" model
 * and hosts it in a bare activity. It lays the tab's RecyclerView out at 800 by 800 and taps
 * panels by adapter position. Panels that show a list are read back from the latest AlertDialog's
 * items. The organisation panel instead starts OrganizationListActivity, which is then built from
 * the captured intent. State lives in static in-memory servers and the user cache, so tearDown
 * posts a LoginEvent, idles, and clears the servers and the domain list.
 */
package com.alibaba.taurus.contacts

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.dinggov.bundle.contact.model.ContactDomain
import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.user.kit.contact.OrganizationListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ContactDomainServer
import unnamed.InMemoryOrgServer
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorProcessorModel
import unnamed.R
import unnamed.LoginEvent
import unnamed.PluginService
import unnamed.ServiceLocator2
import unnamed.UserBaseServer
import unnamed.UserCache
import unnamed.UserCondition
import unnamed.UserRepository
import com.alibaba.taurus.ContactPicker
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import com.alibaba.taurus.user.core.server.model.UserBaseBean
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The home contacts tab shows the contact home's panels (special attention last); the organisation panel opens the organisation page, my contacts and my groups a list. */
@RunWith(RobolectricTestRunner::class)
class ContactSelectHomeTest {

    @After
    fun tearDown() {
        // The event is posted and the looper idled before the servers are cleared, so its
        // listeners run first.
        ServiceLocator2.post(LoginEvent(3))
        shadowOf(Looper.getMainLooper()).idle()
        UserBaseServer.clear()
        InMemoryOrgServer.clear()
        ContactDomainServer.domains.clear()
    }

    /**
     * Measuring and laying out at an exact 800 by 800 forces view holders to bind, so
     * findViewHolderForAdapterPosition returns rows without waiting for a real layout pass.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * The labels come from whichever AlertDialog was shown last, so the tapped panel must open a
     * dialog or the result is stale or the call fails.
     */
    private fun tapForList(panels: RecyclerView, position: Int): List<String> {
        panels.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
    }

    private fun contactsTab(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The !! calls fail if no factory matches the model or it makes no fragment; the
        // fragment's root view must be a RecyclerView.
        val fragment = NavigatorProcessorFactories.create(NavigatorProcessorModel("contact", "native", "contact", null, null, false, true, false))!!
            .createFragment()!!
        // commitNow creates the fragment's view immediately, which the cast to RecyclerView needs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to laidOut(fragment.view as RecyclerView)
    }

    /** A lookup of two users answers both; the one marked for special attention is listed by the attention panel of the tab and of the picker. */
    @Test
    fun attentionPanelsListTheFetchedUsersMarkedForIt() {
        AppLogin.signIn(7L)
        // Only user 41 is marked for special attention; user 42 is not.
        UserBaseServer.putUser(UserBaseBean().apply { accountId = "41"; name = "Ann"; specialAttention = true })
        UserBaseServer.putUser(UserBaseBean().apply { accountId = "42"; name = "Bo" })
        val repository = ServiceLocator2.get(UserRepository::class.java)!!
        // The query runs on a separate single-thread executor, and get() blocks the test until the
        // result arrives.
        val found = Executors.newSingleThreadExecutor().submit(Callable {
            repository.queryUsers(UserCondition.Builder().accountIds(listOf("41", "42")).flags(0x1000).build())
        }).get()
        // Results are expected in the requested id order.
        assertEquals(listOf("Ann", "Bo"), found.data.map { it.name })
        // The attention cache is filled after the query returns, so the test polls up to 200 times
        // at 10 ms. If the cache never fills, the loop just ends and the assertions below fail.
        for (i in 0 until 200) {
            if (UserCache.getAttentionUsers().isNotEmpty()) break
            Thread.sleep(10)
        }

        // Position 4 is the last of the five panels; it is expected to list only Ann.
        assertEquals(listOf("Ann"), tapForList(contactsTab().second, 4))
        val app = RuntimeEnvironment.getApplication()
        // The "New group" header entry is found among the plugin providers; single() fails if zero
        // or several entries have that title.
        val entry = ServiceLocator2.get(PluginService::class.java)!!.getProviders(HeaderMenuItem::class.java)
            .map { it.get() as HeaderMenuItem }.single { it.title == "New group" }
        entry.action.onClick(app, entry)
        // The picker is built from the intent the entry's click started.
        val picker = ContactPicker.open(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("Ann"), ContactPicker.rows(ContactPicker.panel(picker, "Special attention")))
    }

    @Test
    fun contactsTabPanelsOpenTheOrganisationPageAndTheAppsLists() {
        AppLogin.signIn(7L)
        val convs = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        convs.PutConversation(AIMConversation("a12-grp", 2, 3).apply { title = "Team" })
        // This conversation is the one the groups panel must leave out, as asserted below.
        convs.PutConversation(AIMConversation("7:9", 1, 2).apply { title = "Solo" })
        ContactDomainServer.domains.addAll(listOf(ContactDomain("d1", "Work"), ContactDomain("d2", "Family")))
        InMemoryOrgServer.putOrganizations("", listOf(Organization().apply { code = "o1"; name = "HQ" }))
        // Dept is stored under "o1", which is HQ's code, so tapping HQ on the organisation page
        // yields Dept.
        InMemoryOrgServer.putOrganizations("o1", listOf(Organization().apply { code = "o2"; name = "Dept" }))
        val (activity, panels) = contactsTab()

        assertEquals(5, panels.adapter!!.itemCount)
        // The five panels sit in a four-span grid.
        assertEquals(4, (panels.layoutManager as GridLayoutManager).spanCount)
        // Position 2 lists the contact domain names in server order.
        assertEquals(listOf("Work", "Family"), tapForList(panels, 2))
        val groups = tapForList(panels, 3)
        assertTrue("Team" in groups && "Solo" !in groups)
        // Position 0 is the organisation panel; its tap starts an activity instead of showing a
        // dialog.
        panels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The organisation page is built from the captured intent, because Robolectric records the
        // start without launching the activity.
        val page = Robolectric.buildActivity(OrganizationListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val row = laidOut(page.findViewById(R.id.org_list)).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("HQ", row.findViewById<TextView>(R.id.contact_department_name).text.toString())
        row.performClick()
        // The sub-organisations arrive as a serializable list extra named "organizations";
        // single() expects exactly one entry.
        val sub = shadowOf(page).nextStartedActivity.getSerializableExtra("organizations") as List<*>
        assertEquals("Dept", (sub.single() as Organization).name)
    }
}
