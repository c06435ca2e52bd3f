package com.alibaba.taurus.framework

import android.os.Bundle
import android.os.Looper
import com.alibaba.android.dingtalk.bundle.BundleApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BaseBundleContext
import unnamed.BundleContext
import unnamed.BundleEventDispatcher
import unnamed.BundleExtensionPlugin
import unnamed.BundleManager
import unnamed.ExtensionFactory

@RunWith(RobolectricTestRunner::class)
class BundleFrameworkTest {

    @Test
    fun createsBundlesAndDispatchesEventsNowOrOnTheMainLooper() {
        val created = ArrayList<String>()
        val im = object : BundleApplication() {
            override fun getBundleName() = "im"
            override fun onBundleCreate(context: BaseBundleContext) {
                super.onBundleCreate(context)
                created.add(context.id)
            }
        }
        val plugin = object : BundleExtensionPlugin() {
            override fun getApplications() = listOf(im)
        }
        plugin.onApplicationCreate(org.robolectric.RuntimeEnvironment.getApplication())
        assertEquals(listOf("im"), created)

        val events = ArrayList<String>()
        val context = BundleManager.instance.getBundleContext("im") as BundleContext
        fun registration(enabled: Boolean, tag: String) = BundleContext.Registration().apply {
            names.add(BundleEventDispatcher.LOGIN_EVENT)
            isEnabled = enabled
            handler = object : ExtensionFactory {
                override fun onEvent(event: String, bundle: Bundle?) {
                    events.add("$tag:$event")
                }
            }
        }
        context.registrations.add(registration(true, "sync"))
        context.registrations.add(registration(false, "main"))
        BundleEventDispatcher.instance.registerListeners(listOf(context))

        BundleEventDispatcher.instance.dispatch(BundleEventDispatcher.LOGIN_EVENT, Bundle())
        assertEquals(listOf("sync:dingtalk.login"), events)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.contains("main:dingtalk.login"))
    }
}
