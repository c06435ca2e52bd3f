package com.obravex.meeting

import com.alibaba.taurus.config.ConfigService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ServiceLocator2
import unnamed.getBoolConfig
import unnamed.getInMeetingMaxUsersCount
import java.lang.reflect.Proxy

/** The max-users switch falls back to 300 unless the remote value is a positive number. */
@RunWith(RobolectricTestRunner::class)
class MeetingSwitchConfigTest {

    @After
    fun tearDown() {
        ServiceLocator2.unregister(ConfigService::class.java)
    }

    private fun remoteValue(value: String) {
        // The remote config as the server delivers it: every string lookup answers the value.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigService::class.java)) { _, m, _ ->
            when (m.returnType) {
                String::class.java -> value
                java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as ConfigService
        ServiceLocator2.register(ConfigService::class.java, service)
    }

    @Test
    fun maxUsersFallsBackOnBadValues() {
        assertTrue(getBoolConfig("avmeeting_switch", true))
        assertEquals(300, getInMeetingMaxUsersCount())
        remoteValue("abc")
        assertEquals(300, getInMeetingMaxUsersCount())
        remoteValue("50")
        assertEquals(50, getInMeetingMaxUsersCount())
    }
}
