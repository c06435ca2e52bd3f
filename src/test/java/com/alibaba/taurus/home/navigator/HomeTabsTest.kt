/*
 * Checks which saved navigator items become home tabs and menu cells, and how tab badges follow
 * NavigatorServer and the message box. An item whose type no processor handles is left out of both
 * the tab bar and the menu, and so is a mini app with no app id. Unread counts set through
 * MessageBoxManager show on the matching tab and clear once the message box reports them read.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MessageBoxListener
import unnamed.MessageBoxManager
import unnamed.MessageReadParams
import unnamed.NavigatorEditAdapter
import unnamed.NavigatorRepository
import unnamed.NavigatorServer
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * Name equals id, so tab labels can be compared with ids directly.
     */
    private fun item(id: String, type: String = "native", appId: String? = null) =
        NavigatorItemData(id, id, type, "", false, true, null, appId)

    @Test
    fun navigatorItemsBecomeTabsWithBadges() {
        NavigatorServer.badges["m1"] = 4
        // Of five fixed items, the one typed other is dropped; the only expand item is a mini app
        // with no app id and is dropped too.
        NavigatorRepository().saveNavigator("", NavigatorData(
            listOf(item("contact"), item("meeting"), item("unknown", "other"), item("mine"), item("m1", "miniApp", "a1")),
            listOf(item("bad", "miniApp"))))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bar = home.findViewById<ViewGroup>(R.id.navigator_tab_bar)
        val tab = { i: Int -> bar.getChildAt(i) as NavigatorFixedItemView }
        assertEquals(listOf("contact", "meeting", "mine", "m1"), (0 until bar.childCount).map { tab(it).nameView.text.toString() })
        // items without a processor are no cells of the menu either
        val menu = home.findViewById<RecyclerView>(R.id.navigator_grid).adapter as NavigatorEditAdapter
        assertEquals(listOf("contact", "meeting", "mine", "m1"), menu.fixed.map { it.item.id })
        assertEquals(emptyList<String>(), menu.expand.map { it.item.id })
        // With the unknown item gone, index 3 is m1, which carries the server badge of 4.
        assertEquals("4", tab(3).badgeView.text.toString())

        MessageBoxManager.setUnreadCount("addressBook", 3)
        assertEquals("3", tab(0).badgeView.text.toString())
        // Reporting the addressBook box as read hides the contact badge once the main looper has
        // run.
        ServiceLocator2.get(MessageBoxListener::class.java)!!.showMessage(MessageReadParams("addressBook", "contact"), null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, tab(0).badgeView.visibility)
        NavigatorServer.badges.clear()
    }
}
