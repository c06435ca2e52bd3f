package com.alibaba.taurus.home.navigator

import android.os.Looper
import android.view.ViewGroup
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigatorRepository
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    private fun item(id: String, type: String = "native") =
        NavigatorItemData(id, id, type, "", false, true, null, null)

    @Test
    fun navigatorItemsBecomeTabsWithBadges() {
        NavigatorRepository().saveNavigator("", NavigatorData(
            listOf(item("contact"), item("meeting"), item("unknown", "other"), item("mine")), emptyList()))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bar = home.findViewById<ViewGroup>(R.id.navigator_tab_bar)
        val names = (0 until bar.childCount).map { (bar.getChildAt(it) as NavigatorFixedItemView).nameView.text.toString() }
        assertEquals(listOf("contact", "meeting", "mine"), names)

        ServiceLocator2.post(UserApplyMessage(3))
        assertEquals("3", (bar.getChildAt(0) as NavigatorFixedItemView).badgeView.text.toString())
    }
}
