package com.alibaba.taurus.calendartodo

import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.todo.kit.fragment.NewScheduleFragment
import com.alibaba.taurus.todo.kit.fragment.TodoFragment
import com.alibaba.taurus.uikit.datepicker.MonthCalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigatorRepository
import unnamed.TodoFragmentStatePagerAdapter

@RunWith(RobolectricTestRunner::class)
class ScheduleTabTest {

    /**
     * Builds a native tab item, using the id for both of the first two fields.
     */
    private fun item(id: String) = NavigatorItemData(id, id, "native", "", false, true, null, null)

    @Test
    fun scheduleTabPagesTheMonthCalendarAndDayCells() {
        // The navigator is saved before HomeActivity is built, so the tab bar comes from these two
        // items.
        NavigatorRepository().saveNavigator("", NavigatorData(listOf(item("contact"), item("schedule")), emptyList()))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Child 1 of the tab bar is the "schedule" item.
        home.findViewById<ViewGroup>(R.id.navigator_tab_bar).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tab = home.supportFragmentManager.findFragmentById(R.id.navigator_tab_content) as TodoFragment
        val pager = home.findViewById<ViewPager>(R.id.todo_view_pager)
        assertTrue(pager.adapter is TodoFragmentStatePagerAdapter)
        assertEquals(1, pager.adapter!!.count)
        // "new_schedule_open" defaults to true
        assertTrue(tab.childFragmentManager.fragments.single() is NewScheduleFragment)

        val month = pager.findViewById<MonthCalendarView>(R.id.month_calendar)
        assertEquals(7 + 42, month.monthCalendarAdapter.count)
        val week = pager.findViewById<ViewGroup>(R.id.ll_calendar_week)
        assertEquals(7, week.childCount)
        // Uses the default locale, so the expected text is formatted the same way the page formats
        // it.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayText = pager.findViewById<TextView>(R.id.tv_calendar_day)
        assertEquals(format.format(Calendar.getInstance().time), dayText.text.toString())

        // a tapped month cell (the grid starts on the Sunday on or before the 1st) becomes the shown day and its week row
        val tapped = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            // (DAY_OF_WEEK + 6) % 7 is the number of days since Sunday (Sunday 1 gives 0,
            // Wednesday 4 gives 3), and grid cell 0 is that many days before the 1st. Cell 20 is
            // therefore 20 - offset days after the 1st. For May 2024 the offset is 3, giving 1 +
            // 17 = 18 May.
            add(Calendar.DAY_OF_MONTH, 20 - (get(Calendar.DAY_OF_WEEK) + 6) % 7)
        }
        // Grid index 20 has 20 % 7 = 6, so it is a Saturday and the last cell of its week, which
        // is why week child 6 is checked.
        month.monthCalendarAdapter.getView(7 + 20, null, month).performClick()
        assertEquals(format.format(tapped.time), dayText.text.toString())
        assertEquals(tapped.get(Calendar.DAY_OF_MONTH).toString(),
            week.getChildAt(6).findViewById<TextView>(R.id.tv_day).text.toString())
    }
}
