package com.alibaba.taurus.lightapp

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JsBridgeManager
import unnamed.JsBridgeRegistry
import unnamed.PluginManager
import unnamed.RawConfigManager

@RunWith(RobolectricTestRunner::class)
class Area15JsBridgeRegistryTest {

    /** A module's registry, as a module's raw config names it in the "jsBridge" slot. */
    class ModuleRegistry : JsBridgeRegistry() {
        var serviceInits = 0
        override fun initServices() { serviceInits++ }
        override fun initSubscribers() {}
        override fun onInit() {}
    }

    private val config = RawConfigManager.getInstance().getConfig("exclusiveSdk_jsBridge_manager")

    @After
    fun tearDown() {
        config.put("jsBridge", null)
    }

    // 15.2: the declared bridge manager collects the registries its raw config names; a registry initialises its services on lookup
    @Test
    fun managerCollectsTheConfiguredRegistries() {
        assertTrue(PluginManager.getInstance().getPlugin(JsBridgeManager::class.java)!!.keep()!!.isEmpty())

        config.put("jsBridge", ModuleRegistry::class.java.name)
        val registry = PluginManager.getInstance().getPlugin(JsBridgeManager::class.java)!!.keep()!!.single() as ModuleRegistry
        assertNull(registry.getService("s"))
        assertEquals(1, registry.serviceInits)
    }
}
