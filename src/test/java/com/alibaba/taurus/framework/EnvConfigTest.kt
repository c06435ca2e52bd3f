/*
 * Checks the environment config that ConfigService answers. Hosts and URLs are looked up by
 * integer type, and an unknown type gives null. Types 6 and 1 resolve to the same local HTTP host,
 * type 5 gives a WebSocket URL, and the environment type is 0.
 */
package com.alibaba.taurus.framework

import com.alibaba.taurus.config.ConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class EnvConfigTest {

    @Test
    fun readsHostsOfTheBundledEnvironment() {
        val env = ServiceLocator2.get(ConfigService::class.java)!!.getEnvConfig()
        assertEquals("http://localhost:8080", env.getHost(6))
        // Two different type numbers map to one host.
        assertEquals(env.getHost(1), env.getHost(6))
        assertEquals("ws://localhost:8080", env.getUrl(5))
        // A type with no entry answers null rather than a default.
        assertNull(env.getHost(9))
        assertEquals(0, env.getEnvType())
    }
}
