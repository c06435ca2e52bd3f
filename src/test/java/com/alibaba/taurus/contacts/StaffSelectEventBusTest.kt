/*
 * Registers one handler on the StaffSelectEventBus singleton and dispatches the same selection
 * twice.
 */
package com.alibaba.taurus.contacts

import com.alibaba.taurus.todo.kit.event.TodoEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StaffSelectEventBus

/** A registered staff handler gets one "EVENT_SELECT_FINISH" with the selection, once. */
@RunWith(RobolectricTestRunner::class)
class StaffSelectEventBusTest {

    @Test
    fun dispatchReachesTheHandlerOnlyOnce() {
        val got = ArrayList<TodoEvent>()
        val bus = StaffSelectEventBus.getInstance()
        bus.register { event -> got.add(event) }
        val selection = listOf("s1", "s2")

        bus.dispatch(selection)
        // The second dispatch must not reach the handler, so got holds one event.
        bus.dispatch(selection)

        assertEquals(1, got.size)
        assertEquals("EVENT_SELECT_FINISH", got[0].name)
        assertEquals(selection, got[0].data)
        // The bus is a shared singleton, so clearing it keeps this handler out of other tests.
        bus.clear()
    }
}
