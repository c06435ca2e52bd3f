/*
 * Opens MessageTab for fresh uids and inspects three parts of MessageFragment: the header
 * container, the "+" menu and the login banner. Headers must come as five children in a fixed
 * order. The "+" menu must list Scan then New group, and each item must start its own activity.
 * The login banner must follow the engine's login-on-other-device flag, which is set before the
 * tab is built.
 */
package com.alibaba.taurus.conversationlist

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.R
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.im.fragment.MessageFragment
import com.alibaba.taurus.scan.TaurusScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The message tab shows the container's header plugins and the "+" menu's plugin entries. */
@RunWith(RobolectricTestRunner::class)
class MessageTabHeadersTest {
    private fun openTab(): Pair<FragmentActivity, MessageFragment> {
        // The empty fill leaves the account with no conversations; only headers and menus are
        // checked.
        val tab = MessageTab(6066L) {}
        return tab.home to tab.fragment
    }

    @Test
    fun headerPluginsShowInDeclaredOrder() {
        val (_, fragment) = openTab()
        val headers = fragment.view!!.findViewById<ViewGroup>(R.id.session_header_container)
        // Five children are required, though child 2 is not inspected here.
        assertEquals(5, headers.childCount)
        assertNotNull(headers.getChildAt(0).findViewById(R.id.session_search_bar))
        assertNotNull(headers.getChildAt(1).findViewById(R.id.session_message_window))
        assertNotNull(headers.getChildAt(3).findViewById(R.id.session_login_banner))
        assertNotNull(headers.getChildAt(4).findViewById(R.id.session_tab_bar))
    }

    @Test
    fun plusMenuListsTheRegisteredEntriesAndEachOpensItsPage() {
        val (activity, fragment) = openTab()
        fragment.view!!.findViewById<android.view.View>(R.id.session_header_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Scan", "New group"), menu.items.map { it.toString() })
        menu.clickOnItem(0)
        // nextStartedActivity removes the intent it returns, so the check after the second click
        // sees only the New group intent.
        assertEquals(TaurusScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        menu.clickOnItem(1)
        // The New group entry is identified by its select-scene extra, create_group, not by an
        // activity class.
        assertEquals("create_group", shadowOf(activity).nextStartedActivity.getStringExtra(ContactSelectLauncher.EXTRA_SELECT_SCENE))
    }

    /** The login banner shows only while the engine reports the account signed in on another device. */
    @Test
    fun loginBannerFollowsTheEngine() {
        // Each call builds a new tab with its own uid, so the flag set in fill applies only to
        // that account.
        fun banner(uid: Long, elsewhere: Boolean) = MessageTab(uid) {
            // The flag is set in fill, before HomeActivity starts, so it is already in place when
            // the tab first loads.
            AIMEngine.GetAIMEngine().GetIMManager(AIMUserId(uid.toString(), "d")).SetLoginOnOtherDevice(elsewhere)
        }.fragment.view!!.findViewById<android.view.View>(R.id.session_login_banner).visibility
        assertEquals(android.view.View.GONE, banner(6067L, false))
        assertEquals(android.view.View.VISIBLE, banner(6068L, true))
    }
}
