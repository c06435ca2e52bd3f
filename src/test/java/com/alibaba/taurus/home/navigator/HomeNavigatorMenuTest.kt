package com.alibaba.taurus.home.navigator

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.web.kit.fragment.WorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigatorRepository
import unnamed.NavigatorServer
import unnamed.NavigatorTipManager

@RunWith(RobolectricTestRunner::class)
class HomeNavigatorMenuTest {

    private fun item(id: String) = NavigatorItemData(id, id, "native", "", true, true, null, null)

    @Test
    fun menuOpensItemsAndSavesTheEditedOrder() {
        val repository = NavigatorRepository()
        repository.saveNavigator("", NavigatorData(listOf(item("contact"), item("mine")), listOf(item("work"))))
        NavigatorServer.badges["work"] = 2
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val grid = home.findViewById<RecyclerView>(R.id.navigator_grid)
        val work = grid.findViewHolderForAdapterPosition(3)!!.itemView as NavigatorExpandItemView
        assertEquals("2", work.badgeView.text.toString())
        work.performClick()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.navigator_tab_content) is WorkFragment)

        assertTrue(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))
        home.findViewById<View>(R.id.indicator).performClick()
        assertFalse(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))

        home.findViewById<View>(R.id.action_area).performClick()
        assertEquals(home.getString(R.string.finish), home.findViewById<android.widget.TextView>(R.id.action).text.toString())
        home.findViewById<View>(R.id.action_area).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("work"), repository.loadCachedNavigator("")!!.expandData.map { it.id })
    }
}
