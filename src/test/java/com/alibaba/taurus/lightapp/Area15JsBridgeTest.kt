package com.alibaba.taurus.lightapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JsBridgeManager
import unnamed.JsBridgeManagerExtension
import unnamed.JsBridgeRegistry
import unnamed.RawConfig

/** A registry as a bridge plugin would declare it in its raw config. */
class Area15SampleRegistry : JsBridgeRegistry() {
    var initCount = 0
    override fun initServices() { initCount++ }
    override fun initSubscribers() {}
    override fun onInit() {}
}

@RunWith(RobolectricTestRunner::class)
class Area15JsBridgeTest {

    // 15.2: the "jsBridge" slot yields the registries named in the raw config; a registry inits its services on lookup
    @Test
    fun jsBridgeSlotCollectsRegistriesFromRawConfig() {
        val manager: JsBridgeManager = JsBridgeManagerExtension()
        assertTrue(manager.keep()!!.isEmpty())

        (manager as JsBridgeManagerExtension).rawConfig =
            RawConfig("bridge").put("jsBridge", Area15SampleRegistry::class.java.name)
        val registries = manager.keep()!!
        assertEquals(1, registries.size)
        val registry = registries[0] as Area15SampleRegistry
        assertNull(registry.getService("s"))
        assertEquals(1, registry.initCount)
    }
}
