/*
 * Checks that the installed ConfigInterface and GaeaConfigInterface implementations are ConfigImpl
 * and GaeaConfigImpl, and that they answer fixed values for certain keys. AT_ALL_2_DING is false
 * even when the caller's default is true. IM_CHAT_PRELOAD is true even when the default is false,
 * so these answers override the caller's default.
 */
package com.alibaba.taurus.framework

import com.alibaba.android.dingtalk.config.base.ConfigInterface
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.taurus.rimetimpl.ConfigImpl
import com.alibaba.taurus.rimetimpl.GaeaConfigImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigInterfaceTest {

    @Test
    fun installedImplementationsAnswerFixedKeys() {
        val config = ConfigInterface.getInterfaceImpl()
        assertTrue(config is ConfigImpl)
        // The default passed is true, but false comes back.
        assertFalse(config.getLemonBooleanValue(ConfigKey.AT_ALL_2_DING, true))
        // The overload without a default answers true for this key.
        assertTrue(config.getLemonBooleanValue(ConfigKey.ENABLE_BASE_OVERRIDE_CONFIGURATION))
        // No ConfigService registered: the caller's default comes back.
        assertEquals("d", config.getLemonStringValue(ConfigKey.SHORTCUT_FILE, "d"))

        val gaea = GaeaConfigInterface.getInterfaceImpl()
        assertTrue(gaea is GaeaConfigImpl)
        assertTrue(gaea.getBooleanValue(GaeaConfigKey.IM_CHAT_PRELOAD, false))
    }
}
