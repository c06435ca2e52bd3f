/*
 * Robolectric tests for two dialogs opened through DateChooserDialogs. Each test opens a dialog,
 * fetches it as the latest dialog shown, drives it through choose and confirm, and checks what
 * reaches the listener. The half-day chooser must report the chosen day's start plus twelve hours
 * when afternoon is on. The range chooser must refuse an end that falls before its start, and must
 * not call its listener.
 */
package com.alibaba.taurus.calendartodo

import android.support.v4.app.FragmentActivity
import com.alibaba.taurus.uikit.widget.calendarview.CalendarChooser
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.DateChooserDialogs
import unnamed.RangeSelectListener
import unnamed.TimeSelectListener
import unnamed.TimeUtils

@RunWith(RobolectricTestRunner::class)
class DateChoosersTest {

    @Test
    fun halfDayChooserGivesTheAfternoonOfTheChosenDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen: Long? = null
        DateChooserDialogs.showHalfDayChooser(activity, 0, object : TimeSelectListener {
            override fun onTimeSelected(time: Long, timeZone: String) {
                chosen = time
            }
        })
        // The dialog just opened is the latest shown, and the cast expects it to be a
        // CalendarChooser.
        val chooser = ShadowDialog.getLatestDialog() as CalendarChooser
        // The hour is set to 5 so the expected value shows that the chosen Calendar's own time of
        // day is dropped.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3); set(Calendar.HOUR_OF_DAY, 5) }
        chooser.choose(day)
        chooser.setAfternoon(true)
        chooser.confirm()
        // 43_200_000 ms is 12 hours. A day starting at 00:00 must therefore yield 12:00 of that
        // same day.
        assertEquals(TimeUtils.toDayStart(day.timeInMillis) + 43_200_000, chosen)
    }

    @Test
    fun rangeEndingBeforeItsStartIsNotAccepted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var range: Pair<Long, Long>? = null
        DateChooserDialogs.showDateRangeChooser(activity, 0, 0, object : RangeSelectListener {
            override fun onRangeSelected(startTime: Long, endTime: Long, timeZone: String) {
                range = startTime to endTime
            }
        })
        val chooser = ShadowDialog.getLatestDialog() as CalendarChooser
        chooser.choose(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) })
        // The second choice, two days ahead, falls before the first choice, five days ahead.
        chooser.choose(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) })
        // confirm returns false for the rejected range, and the listener stays uncalled, so range
        // stays null.
        assertFalse(chooser.confirm())
        assertNull(range)
    }
}
