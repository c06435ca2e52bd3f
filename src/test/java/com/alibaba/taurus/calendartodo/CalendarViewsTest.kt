/*
 * Robolectric tests that drive three calendar widgets inside a real activity and check what they
 * render and report. They cover the month grid adapter's cells and its single selection, the hour
 * and minute wheels' starting and changed positions, and the day-cell renderer's today label,
 * event dot and time callback. Each test builds its own FragmentActivity, so widget state does not
 * carry over between tests. The default locale is the one piece of state shared across tests: one
 * test changes it and the @After hook puts it back. Dates come from GregorianDate, which gives a
 * Calendar with every time-of-day field at zero.
 */
package com.alibaba.taurus.calendartodo

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.uikit.datepicker.HourAndMinuteSelectFragment
import com.alibaba.taurus.uikit.datepicker.MonthCalendarItemView
import com.alibaba.taurus.uikit.datepicker.MonthCalendarView
import com.alibaba.taurus.uikit.widget.wheelview.WheelView
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseCalendarPanel
import unnamed.BaseDayViewHolder
import unnamed.CalendarDay
import unnamed.DayRenderer
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class CalendarViewsTest {

    /**
     * JUnit makes a new instance for each test, so this captures the locale as it stands when that
     * test starts, before its body can change it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        // Locale.setDefault is JVM-wide, so without this reset every later test in the same
        // process would run under the Simplified Chinese default set by the today-cell test.
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun monthCalendarSelectsTheTappedDayOnly() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = MonthCalendarView(activity)
        var chosen: Calendar? = null
        view.onCalendarSelectListener = object : MonthCalendarView.OnCalendarSelectListener {
            override fun onCalendarSelected(calendar: Calendar) {
                chosen = calendar
            }
        }
        // Shows May 2024 with 15 May as the selected day.
        view.setCalendar(GregorianDate(2024, Calendar.MAY, 15))

        val adapter = view.monthCalendarAdapter
        // The first seven positions are weekday headers and the next 42 are six weeks of seven
        // days, so day cell i sits at adapter position 7 + i.
        assertEquals(7 + 42, adapter.count)
        // 1 May 2024 is a Wednesday: the grid starts on Sunday 28 April
        val first = adapter.getView(7, null, view) as MonthCalendarItemView
        assertEquals("28", (first.findViewById<TextView>(R.id.item_calendar)).text.toString())
        // 28 April is day index 0, so 1 May is index 3 and 15 May is 3 + 14 = 17.
        val may15 = adapter.getView(7 + 17, null, view).findViewById<TextView>(R.id.item_calendar)
        assertEquals("15", may15.text.toString())
        assertEquals(true, may15.isSelected)

        // Index 20 is 3 + 17, which is 18 May, as the next assertion expects.
        adapter.getView(7 + 20, null, view).performClick()
        assertEquals(18, chosen!!.get(Calendar.DAY_OF_MONTH))
        // Each getView call here passes a null convertView, so a fresh cell is bound from the
        // adapter's current state after the click.
        assertEquals(true, adapter.getView(7 + 20, null, view).findViewById<TextView>(R.id.item_calendar).isSelected)
        assertEquals(false, adapter.getView(7 + 17, null, view).findViewById<TextView>(R.id.item_calendar).isSelected)
    }

    @Test
    fun hourAndMinuteWheelsGiveTheChosenTime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment starts from 10:30 on 15 May 2024.
        val fragment = HourAndMinuteSelectFragment.create(GregorianDate(2024, Calendar.MAY, 15).apply {
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 30)
        })
        var picked: Calendar? = null
        fragment.listener = object : HourAndMinuteSelectFragment.OnTimeSelectedListener {
            override fun onTimeSelected(calendar: Calendar) {
                picked = calendar
            }
        }
        // commitNow attaches the fragment synchronously, so fragment.view is not null on the next
        // lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val hours = fragment.view!!.findViewById<WheelView>(R.id.wheel_hour)
        val minutes = fragment.view!!.findViewById<WheelView>(R.id.wheel_minute)
        // The expected positions equal the values: hour 10 at position 10 and minute 30 at
        // position 30.
        assertEquals(10, hours.getSelectedPosition())
        assertEquals(30, minutes.getSelectedPosition())
        // the middle row of the wheel is the selected one
        assertEquals("10", hours.getChildAt(1).findViewById<TextView>(R.id.text_hour).text.toString())
        assertEquals(true, hours.getChildAt(1).findViewById<TextView>(R.id.text_hour).isSelected)

        // The listener must fire during setSelection, because picked is read right afterwards
        // without running the looper. The middle row must then show the hour zero-padded to two
        // digits.
        hours.setSelection(7)
        assertEquals(7, picked!!.get(Calendar.HOUR_OF_DAY))
        assertEquals("07", hours.getChildAt(1).findViewById<TextView>(R.id.text_hour).text.toString())
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun todayCellShowsTodayLabelAndEventDot() {
        // The @Config qualifier selects Chinese resources such as the today label, and this sets
        // the default Locale for code that reads Locale.getDefault().
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val today = CalendarDay(Calendar.getInstance())
        val asked = ArrayList<Long>()
        var changed = 0L
        // The click listener records every day start it is asked about and accepts only today's.
        // The time listener keeps the last time it is given.
        val renderer = DayRenderer(activity, true, object : BaseDayViewHolder.DayClickListener {
            override fun onDayClick(dayStartTime: Long): Boolean {
                asked.add(dayStartTime)
                return dayStartTime == today.calendar.timeInMillis
            }
        }, object : BaseCalendarPanel.TimeListener {
            override fun onTimeChanged(time: Long) {
                changed = time
            }
        })

        val cell = renderer.getView(null, parent, today.month, today.year, today, today, true)!!
        // Runs the work posted to the main looper before the assertions, including the time
        // callback checked below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.iv_dot).visibility)
        assertEquals("今", cell.findViewById<TextView>(R.id.tv_day).text.toString())
        // The renderer must report exactly today's timeInMillis through TimeListener.
        assertEquals(today.calendar.timeInMillis, changed)
        // Only non-null is checked, because the lunar day text depends on the real current date.
        assertNotNull(cell.findViewById<TextView>(R.id.tv_lunar_day).text)

        // Calendar.add rolls over month and year, so on the last day of a month tomorrow is the
        // 1st of the next month. Its own month and year are passed to getView.
        val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val tomorrow = CalendarDay(tomorrowCal)
        // Tomorrow is drawn with today passed as the other day, so it gets no dot and shows its
        // plain day number.
        val other = renderer.getView(null, parent, tomorrow.month, tomorrow.year, tomorrow, today, true)!!
        assertEquals(View.INVISIBLE, other.findViewById<View>(R.id.iv_dot).visibility)
        assertEquals(tomorrow.day.toString(), other.findViewById<TextView>(R.id.tv_day).text.toString())
    }

    /**
     * The suppression is needed because the helper's name is capitalised like a constructor.
     */
    @Suppress("FunctionName")
    private fun GregorianDate(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply {
            // clear() zeroes the hour, minute, second and millisecond that getInstance filled in
            // from the current time, so the same date always gives an equal Calendar.
            clear()
            set(year, month, day)
        }
}
