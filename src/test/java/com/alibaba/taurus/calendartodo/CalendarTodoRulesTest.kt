package com.alibaba.taurus.calendartodo

import android.app.Activity
import android.content.Intent
import com.alibaba.taurus.todo.bean.todo.TodoStaff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AbstractCalendarItem
import unnamed.ActivityResultHelper
import unnamed.AttendeeUtils
import unnamed.CalendarDetailsSortPlugin
import unnamed.RawConfigManager
import unnamed.ResultConsumer
import unnamed.ResultContract

@RunWith(RobolectricTestRunner::class)
class CalendarTodoRulesTest {

    @Test
    fun sortSlotReadsTheRawConfigElseTheSlotDefault() {
        val plugin = CalendarDetailsSortPlugin()
        // put returns the config, so the chained value is assigned with sort set to 3. With it the
        // plugin also reports itself not visible.
        plugin.rawConfig = RawConfigManager.getInstance().getConfig("calendar_details_menu_sorted").put("sort", 3)
        assertEquals(3, plugin.sort)
        assertFalse(plugin.isVisible)

        plugin.rawConfig = RawConfigManager.getInstance().getConfig("calendar_details_menu_unsorted")
        assertEquals(0, plugin.sort)
    }

    @Test
    fun pastCalendarItemsAreFaded() {
        // end is one millisecond in the past. The future item adds 3,600,000 ms (one hour) to the
        // same value, so it stays ahead of now while the test runs.
        val end = System.currentTimeMillis() - 1
        val past = object : AbstractCalendarItem() {
            override fun getRealEndTimeMillis(): Long = end
        }
        // The past item uses alpha 102 for the card and 127 for its title, against 255 (fully
        // opaque) for an item that has not yet ended.
        assertEquals(102, past.alphaInt)
        assertEquals(127, past.cardStyleTitleAlphaInt)
        val future = object : AbstractCalendarItem() {
            override fun getRealEndTimeMillis(): Long = end + 3_600_000
        }
        assertEquals(255, future.alphaInt)
    }

    @Test
    fun staffBecomeAttendees() {
        val attendees = AttendeeUtils.toAttendees(listOf(TodoStaff("a1", "Ann", "http://img/a1")))
        assertEquals(1, attendees.size)
        assertEquals("a1", attendees[0].accountId)
        assertEquals("Ann", attendees[0].name)
        assertTrue(AttendeeUtils.toAttendees(emptyList()).isEmpty())
    }

    @Test
    fun activityResultGoesToTheConsumerRegisteredForItsCode() {
        val helper = object : ActivityResultHelper() {}
        val got = ArrayList<String?>()
        val code = helper.register("k", object : ResultContract<Void, String?>() {
            override fun parseResult(resultCode: Int, intent: Intent?): String? =
                if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("picked") else null
        }, ResultConsumer<String?> { got.add(it) })

        // register returned this request code, so the matching result is parsed and handed to the
        // consumer. Code plus 100 has no registration, and dispatchResult returns false.
        assertTrue(helper.dispatchResult(code, Activity.RESULT_OK, Intent().putExtra("picked", "u7")))
        assertEquals(listOf("u7"), got)
        assertFalse(helper.dispatchResult(code + 100, Activity.RESULT_OK, null))
    }
}
