/*
 * Checks the two service locators and the event bus. The extension ServiceFactory registered at
 * application start is a TaurusNativeServiceFactory, the same instance from both locators, and an
 * unregistered type gives null. A posted LoginEvent is delivered only when the main looper runs,
 * and on the main looper. After unsubscribe, later posts no longer reach the listener.
 */
package com.alibaba.taurus.framework

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EventListener
import unnamed.LoginEvent
import unnamed.ServiceFactory
import unnamed.ServiceLocator
import unnamed.ServiceLocator2
import unnamed.TaurusNativeServiceFactory

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorBusTest {

    @Test
    fun registersServicesAndDeliversEventsOnTheMainLooper() {
        // The Application registered the extension service factory.
        val factory = ServiceLocator2.get(ServiceFactory::class.java)
        assertEquals(TaurusNativeServiceFactory::class.java, factory!!.javaClass)
        // ServiceLocator and ServiceLocator2 return the identical instance.
        assertSame(factory, ServiceLocator.getService(ServiceFactory::class.java))
        assertNull(ServiceLocator2.get(Runnable::class.java))

        val received = ArrayList<Pair<Int, Boolean>>()
        val listener = EventListener<LoginEvent> {
            // Each delivery records the event's status and whether it ran on the main looper.
            received.add(it.getStatus() to (Looper.myLooper() == Looper.getMainLooper()))
        }
        ServiceLocator2.subscribe(LoginEvent::class.java, listener)
        ServiceLocator2.post(LoginEvent(1))
        // post() queues delivery instead of calling listeners in place.
        assertEquals(0, received.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1 to true), received)

        ServiceLocator2.unsubscribe(LoginEvent::class.java, listener)
        ServiceLocator2.post(LoginEvent(3))
        shadowOf(Looper.getMainLooper()).idle()
        // The count stays at 1, so the status-3 event reached nothing after unsubscribe.
        assertEquals(1, received.size)
    }
}
