/*
 * Checks that ConfigService reads tenant config and sampling rules from the ConfigRepository
 * singleton. A present tenant key returns its value, and an absent one returns the caller's
 * default. Sampling misses when no rule exists, and hits once an "app_config" entry gives a range.
 */
package com.alibaba.taurus.framework

import com.alibaba.taurus.config.ConfigService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class ConfigServiceTest {

    @Test
    fun answersTenantConfigAndSamplingFromTheRepository() {
        val config = ServiceLocator2.get(ConfigService::class.java)!!
        val repository = ConfigRepository.getInstance()
        repository.put(ConfigEntity("app", "tenant_config", "k", "v", ""))
        assertEquals("v", config.getTenantConfig("k", "d"))
        assertEquals("d", config.getTenantConfig("absent", "d"))

        // With no entry for "s", sampling reports a miss.
        assertFalse(config.hitSampling("s", 0))
        repository.put(ConfigEntity("app", "app_config", "s", "{\"range\":[0,4999]}", ""))
        // With the range 0 to 4999 stored, the same call with 0 reports a hit.
        assertTrue(config.hitSampling("s", 0))
    }
}
