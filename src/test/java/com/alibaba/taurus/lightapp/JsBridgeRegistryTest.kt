/*
 * Checks that the JsBridgeManager plugin builds its registries from the raw config
 * exclusiveSdk_jsBridge_manager, which names a registry class in its jsBridge slot. It also checks
 * that OpenJsService subscribes a request to a registered subscriber by subject id. ModuleRegistry
 * counts its initServices calls and registers one subscriber under subject "s". tearDown clears
 * the slot so that later tests see no configured registry.
 */
package com.alibaba.taurus.lightapp

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject
import org.junit.Assert.assertFalse
import unnamed.ApiRequest2
import unnamed.ErrorResponder
import unnamed.JsBridgeManager
import unnamed.OpenJsService
import unnamed.ResponseCallback
import unnamed.Subscriber
import unnamed.JsBridgeRegistry
import unnamed.PluginManager
import unnamed.RawConfigManager

@RunWith(RobolectricTestRunner::class)
class JsBridgeRegistryTest {

    /** A module's registry, as a module's raw config names it in the "jsBridge" slot. */
    class ModuleRegistry : JsBridgeRegistry() {
        /**
         * Counts initServices calls, so the test can see that one service lookup ran exactly one
         * initialisation.
         */
        var serviceInits = 0
        override fun initServices() { serviceInits++ }
        override fun initSubscribers() {
            registerSubscriber(object : Subscriber() {
                override fun getSubjectId() = "s"
                override fun onSubscribe(request: ApiRequest2, responder: ErrorResponder) {}
                override fun onUnsubscribe(request: ApiRequest2) {}
            })
        }
        override fun onInit() {}
    }

    /**
     * The test changes this config's jsBridge slot and expects the manager's next keep call to
     * reflect the change.
     */
    private val config = RawConfigManager.getInstance().getConfig("exclusiveSdk_jsBridge_manager")

    @After
    fun tearDown() {
        config.put("jsBridge", null)
    }

    // The declared bridge manager collects the registries its raw config names; a registry initialises its services on lookup
    @Test
    fun managerCollectsTheConfiguredRegistries() {
        // With nothing in the jsBridge slot, the manager keeps no registries.
        assertTrue(PluginManager.getInstance().getPlugin(JsBridgeManager::class.java)!!.keep()!!.isEmpty())

        config.put("jsBridge", ModuleRegistry::class.java.name)
        // Naming ModuleRegistry in the slot makes keep return one instance of that class.
        val registry = PluginManager.getInstance().getPlugin(JsBridgeManager::class.java)!!.keep()!!.single() as ModuleRegistry
        // No service "s" is registered, so getService returns null, but the lookup still runs
        // initServices once.
        assertNull(registry.getService("s"))
        assertEquals(1, registry.serviceInits)

        // The module JS service subscribes the page to the subject's subscriber
        val service = OpenJsService.getInstance()!!
        val request = ApiRequest2(null, JSONObject().put("subject_id", "s"))
        // invokeSync returns true for subject "s", which ModuleRegistry subscribes, and false for
        // subject "x", which has no subscriber.
        assertTrue(service.invokeSync(request, ResponseCallback { _, _ -> }))
        assertFalse(service.invokeSync(ApiRequest2(null, JSONObject().put("subject_id", "x")), ResponseCallback { _, _ -> }))
    }
}
