/*
 * Tests JsonPluginConfig as a to-do menu entry. It loads a JSON payload with a title, URL, role
 * list and status list, then sets calendar details that match both lists. It checks that the entry
 * is available, takes its title from the payload, and opens the payload URL with the calendar id
 * added. Switching the role to one not in the list must make the entry unavailable.
 */
package com.alibaba.taurus.calendartodo

import com.alibaba.android.dingtalk.openapi.calendar.model.CalendarDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsonPluginConfig
import unnamed.RawConfigManager

@RunWith(RobolectricTestRunner::class)
class JsonTodoMenuTest {

    @Test
    fun jsonOperationShowsForListedRoleAndStatusAndOpensItsUrl() {
        val menu = JsonPluginConfig()
        menu.rawConfig = RawConfigManager.getInstance().getConfig("todo_json_operation_menu").put(
            "taurus_json_plugin_get_payloads",
            """{"title":"Open","url":"https://x.test/detail","role":["owner"],"status":["todo"]}""")
        menu.setDetails(CalendarDetails("c1", "owner", "todo"))
        assertTrue(menu.isAvailable())
        assertEquals("Open", menu.getMenuObject().title)

        menu.onClick(null)
        // nextStartedActivity returns the intent most recently started through the application and
        // not yet consumed.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The expected URL is the payload URL with the details' calendar id added as a calendarId
        // query parameter.
        assertEquals("https://x.test/detail?calendarId=c1", opened.getStringExtra("url"))

        menu.setDetails(CalendarDetails("c1", "guest", "todo"))
        assertFalse(menu.isAvailable())
    }
}
