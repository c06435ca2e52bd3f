/*
 * Opens UserProfileActivity for staff s1 against InMemoryProfileServer, with one bottom item whose
 * value code is callPhoneOption, and clicks the resulting button. The number must come from
 * ContactStatusServer, keyed by the tenant and employee code in the item's itemsExt JSON, and end
 * up in PhoneDialer.dialed. tearDown clears all three stores.
 */
package com.alibaba.taurus.contacts

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import com.alibaba.taurus.user.kit.widget.ProfileActionItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ContactStatusServer
import unnamed.InMemoryProfileServer
import unnamed.PhoneDialer
import unnamed.R

/** A bottom button of the profile runs the registered action item of its code (here: call). */
@RunWith(RobolectricTestRunner::class)
class ProfileActionButtonTest {

    @After
    fun tearDown() {
        InMemoryProfileServer.clear()
        ContactStatusServer.clear()
        PhoneDialer.dialed.clear()
    }

    @Test
    fun callButtonDialsTheNumberTheServerAnswers() {
        // The phone is stored under tenant t and employee e, the same pair given in itemsExt
        // below.
        ContactStatusServer.putPhone("t", "e", "123")
        InMemoryProfileServer.putProfile("s1", ProfileUserData().apply {
            userInfo = UserBean().apply { vieweeAccountId = "s1" }
            bottomItems = listOf(ProfileUserData.ItemInfoBean().apply {
                itemCode = "profileAction"
                itemTitle = "Call"
                itemValueCode = "callPhoneOption"
                itemsExt = "{\"tenantId\":\"t\",\"employeeCode\":\"e\"}"
                enable = true
            })
        })
        // The staffId extra selects which stored profile the page loads.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileActivity::class.java).putExtra("staffId", "s1")
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        // Idling the main looper runs the posted work, so the bottom area is filled before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()

        val button = activity.findViewById<ViewGroup>(R.id.bottom_action_area).findViewById<ProfileActionItemView>(R.id.action_item)
        button.performClick()

        // Exactly one dial of 123 is expected; no tips are stored, so no dialog comes first.
        assertEquals(listOf("123"), PhoneDialer.dialed)
    }
}
