/*
 * Drives the home screen end to end. A navigator list is saved and HomeActivity is started. The
 * test opens a work item from the menu grid, dismisses the edit tip and reorders the fixed tabs in
 * edit mode. It then restarts the activity to read the kept order. NavigatorServer holds badges
 * and the server copy of the list, so it is cleared after each test.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.web.core.WebViewActivity
import com.alibaba.taurus.web.kit.fragment.WorkFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NavigatorEditAdapter
import unnamed.NavigatorRepository
import unnamed.NavigatorServer
import unnamed.NavigatorTipManager

@RunWith(RobolectricTestRunner::class)
class HomeNavigatorMenuTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = NavigatorServer.clear()

    /**
     * Builds a native item unless a type is given; only the mini app item passes an app id, which
     * later shows up as the web container's extra.
     */
    private fun item(id: String, name: String, type: String = "native", appId: String? = null) =
        NavigatorItemData(id, name, type, "", true, true, null, appId)

    /**
     * Idling the main looper after setup lets queued loading finish before any view is looked up.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Every child of the tab bar is taken as a NavigatorFixedItemView, so the result is the tab
     * labels in bar order.
     */
    private fun tabNames(home: HomeActivity) = home.findViewById<ViewGroup>(R.id.navigator_tab_bar)
        .let { bar -> (0 until bar.childCount).map { (bar.getChildAt(it) as NavigatorFixedItemView).nameView.text.toString() } }

    @Test
    fun menuOpensItemsAndSavesTheEditedOrder() {
        val repository = NavigatorRepository()
        repository.saveNavigator("", NavigatorData(listOf(item("contact", "Contacts"), item("mine", "Me")),
            listOf(item("work", "Work"), item("m1", "App", "miniApp", "a1"))))
        NavigatorServer.badges["work"] = 2
        val home = start()

        val grid = home.findViewById<RecyclerView>(R.id.navigator_grid)
        // Grid positions run fixed items first, then one divider, then expand items: Contacts 0,
        // Me 1, divider 2, Work 3.
        val work = grid.findViewHolderForAdapterPosition(3)!!.itemView as NavigatorExpandItemView
        assertEquals("2", work.badgeView.text.toString())
        work.performClick()
        val page = home.supportFragmentManager.findFragmentById(R.id.navigator_tab_content) as WorkFragment
        // the work page lists the user's apps; a mini app opens in the web container with its app id
        (page.view as ViewGroup).getChildAt(0).let { assertEquals("App", (it as TextView).text.toString()); it.performClick() }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("a1", opened.getStringExtra(WebViewActivity.EXTRA_APP_ID))

        assertTrue(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))
        home.findViewById<View>(R.id.indicator).performClick()
        assertFalse(NavigatorTipManager.shouldShowTip("navigator_edit_tip"))

        // The first click on the action area enters edit mode and turns the label to finish;
        // moving adapter position 1 to 0 inside the fixed part then turns Contacts, Me into Me,
        // Contacts.
        home.findViewById<View>(R.id.action_area).performClick()
        assertEquals(home.getString(R.string.finish), home.findViewById<TextView>(R.id.action).text.toString())
        (grid.adapter as NavigatorEditAdapter).move(1, 0)
        // The second click leaves edit mode; idling lets the save finish before the activity is
        // started again.
        home.findViewById<View>(R.id.action_area).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the next start keeps the edited order and the items as they were
        val again = start()
        assertEquals(listOf("Me", "Contacts"), tabNames(again))
        assertEquals(listOf("work", "m1"), (again.findViewById<RecyclerView>(R.id.navigator_grid).adapter as NavigatorEditAdapter).expand.map { it.item.id })

        // a device with no list of its own takes the server's, with the server's items
        app.getSharedPreferences("_Default", 0).edit().clear().commit()
        // The default prefs were just wiped, which drops the locally saved list, so the order seen
        // here has to come from the server copy the edit left behind.
        assertEquals(listOf("Me", "Contacts"), tabNames(start()))
        NavigatorServer.badges.clear()
    }
}
