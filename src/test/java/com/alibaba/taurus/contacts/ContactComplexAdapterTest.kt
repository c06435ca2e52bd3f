/*
 * Feeds ContactComplexAdapter three models, one per row kind, inside a real RecyclerView so the
 * rows are bound. It then clicks the staff row's call button and the row itself.
 * ContactStatusServer holds the phone looked up by tenant and code, and PhoneDialer records the
 * dialed numbers. Both are static, so tearDown clears them after each test.
 */
package com.alibaba.taurus.contacts

import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.dinggov.bundle.contact.model.Staff
import com.alibaba.taurus.user.kit.model.ContactComplexModel
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import com.alibaba.taurus.user.kit.widget.StaffItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ContactComplexAdapter
import unnamed.ContactStatusServer
import unnamed.PhoneDialer
import unnamed.R

/** The organisation list shows organisation, spacer and staff rows; a staff row's call button dials and
 * a tap on the row opens that staff member's profile. */
@RunWith(RobolectricTestRunner::class)
class ContactComplexAdapterTest {

    @After
    fun tearDown() {
        ContactStatusServer.clear()
        PhoneDialer.dialed.clear()
    }

    @Test
    fun rowsOfEachKindAndACallFromAStaffRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The phone is keyed by tenant "t" and code "e", the same values set on the staff model,
        // so the call button can find "123".
        ContactStatusServer.putPhone("t", "e", "123")
        val adapter = ContactComplexAdapter(activity, "page", "u1")
        adapter.setData(listOf(
            ContactComplexModel(3, Organization().apply { name = "HQ"; employeeCount = 12 }, null),
            ContactComplexModel(5, null, null),
            ContactComplexModel(4, null, Staff().apply { accountId = "a1"; tenantId = "t"; code = "e"; name = "Ann" })))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // The 1000 by 2000 layout leaves room for all three rows, so after the idle, children 0 to
        // 2 match adapter positions 0 to 2.
        activity.setContentView(list, ViewGroup.LayoutParams(1000, 2000))
        shadowOf(Looper.getMainLooper()).idle()

        // Each row's view type is expected to equal its model's first constructor value.
        assertEquals(listOf(3, 5, 4), (0 until 3).map { adapter.getItemViewType(it) })
        assertEquals(activity.getString(R.string.name_count, 12), list.getChildAt(0).findViewById<TextView>(R.id.name_count).text.toString())
        val staffRow = list.getChildAt(2) as StaffItemView
        // Child 1 of the staff row is taken as the call button.
        staffRow.getChildAt(1).performClick()

        assertEquals(listOf("123"), PhoneDialer.dialed)

        staffRow.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, next.component?.className)
        assertEquals("a1", next.getStringExtra("staffId"))
        // The profile intent is expected to carry the staff's accountId as staffId and "17" as its
        // source.
        assertEquals("17", next.getStringExtra("source"))
    }
}
