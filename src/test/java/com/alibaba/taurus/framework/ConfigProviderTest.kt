/*
 * Checks that ConfigProvider.getLong reads a key from the "app_config" namespace of the
 * ConfigRepository singleton. Numeric text is parsed, and non-numeric text falls back to the
 * caller's default.
 */
package com.alibaba.taurus.framework

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConfigEntity
import unnamed.ConfigProvider
import unnamed.ConfigRepository

@RunWith(RobolectricTestRunner::class)
class ConfigProviderTest {

    @Test
    fun parsesLongsAndFallsBackOnText() {
        val repository = ConfigRepository.getInstance()
        repository.put(ConfigEntity("app", "app_config", "k", "42", ""))
        // The stored text "42" parses to 42L, so the default 5 is not used.
        assertEquals(42L, ConfigProvider().getLong("k", 5))
        // Putting the same key again replaces "42": the next read returns the default, not 42.
        repository.put(ConfigEntity("app", "app_config", "k", "abc", ""))
        assertEquals(5L, ConfigProvider().getLong("k", 5))
    }
}
