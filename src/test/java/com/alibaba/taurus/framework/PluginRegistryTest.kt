package com.alibaba.taurus.framework

import com.alibaba.android.dingtalk.search.base.SearchInterface
import com.alibaba.android.dingtalk.search.base.`SearchInterface$$Impl`
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ExtensionManager
import unnamed.LockExtension
import unnamed.LockExtensionPoint
import unnamed.PluginManager
import unnamed.PluginRegistry

/** 02.2 and 03.16: the Application installs the declaration index; declared plugins resolve by class. */
@RunWith(RobolectricTestRunner::class)
class PluginRegistryTest {

    @Test
    fun declaredPluginsResolveThroughTheInstalledRegistry() {
        assertNotNull(PluginRegistry.getInstance())
        assertTrue(PluginManager.getInstance().getPlugin(SearchInterface::class.java) is `SearchInterface$$Impl`)
        val lock = ExtensionManager.getInstance().getExtension(LockExtensionPoint::class.java)
        assertTrue(lock is LockExtension)
        assertSame(lock, ExtensionManager.getInstance().getExtension(LockExtensionPoint::class.java))
    }
}
