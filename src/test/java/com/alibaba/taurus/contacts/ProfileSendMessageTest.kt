/*
 * Signs in as account 18, opens UserProfileActivity for staff 7 with one sendMsgOption bottom
 * item, and clicks it. The started intent must resolve to ChatMsgActivity and carry a conversation
 * id built from the viewed account and the signed-in one, with the latest dialog no longer
 * showing.
 */
package com.alibaba.taurus.contacts

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.interfaze.bean.UserBean
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import com.alibaba.taurus.user.kit.widget.ProfileActionItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.InMemoryProfileServer
import unnamed.R

/** After a login, the profile's send-message button (ImActivator's action item) opens the single chat. */
@RunWith(RobolectricTestRunner::class)
class ProfileSendMessageTest {

    @After
    fun tearDown() {
        InMemoryProfileServer.clear()
    }

    @Test
    fun sendMessageOpensTheChatWithTheViewedUser() {
        // The signed-in account 18 becomes the second half of the expected conversation id.
        AppLogin.signIn(18L)
        InMemoryProfileServer.putProfile("7", ProfileUserData().apply {
            userInfo = UserBean().apply { vieweeAccountId = "7" }
            bottomItems = listOf(ProfileUserData.ItemInfoBean().apply {
                itemCode = "profileAction"
                itemTitle = "Message"
                itemValueCode = "sendMsgOption"
                // accountId 7 in itemsExt is the account the chat is opened with.
                itemsExt = "{\"accountId\":\"7\"}"
                enable = true
            })
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), UserProfileActivity::class.java).putExtra("staffId", "7")
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<ViewGroup>(R.id.bottom_action_area).findViewById<ProfileActionItemView>(R.id.action_item).performClick()
        // Idling again lets the click's posted work start the chat page.
        shadowOf(Looper.getMainLooper()).idle()

        val page = shadowOf(activity).nextStartedActivity
        // The intent is resolved through the package manager, so the test checks where it lands
        // rather than how it is addressed.
        assertEquals(ChatMsgActivity::class.java.name, activity.packageManager.resolveActivity(page, 0)!!.activityInfo.name)
        // For viewed account 7 and signed-in account 18 the id is 7:18.
        assertEquals("7:18", page.getStringExtra("conversation_id"))
        // The latest dialog must be closed once the chat page has been started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
