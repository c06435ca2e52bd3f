/*
 * Tests the bundle framework end to end. A BundleExtensionPluginImpl given a raw config naming
 * ImBundle creates that bundle when the application starts. ImBundle records its context id in the
 * shared companion list. The bundle's context then gets two event registrations. The enabled one
 * hears a dispatched event at once, and the disabled one only after the main looper runs. The
 * app-level LoginEvent and a logout through LoginManager are checked to reach the bundles too.
 */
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
import unnamed.BundleExtensionPluginImpl
import unnamed.BundleManager
import unnamed.ExtensionFactory
import unnamed.LoginEvent
import unnamed.LoginManager
import com.alibaba.taurus.AppLogin
import unnamed.RawConfig
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class BundleFrameworkTest {

    /** A module's bundle, as the raw config of the declared bundle_extensions plugin names it. */
    class ImBundle : BundleApplication() {
        /**
         * The name "im" is the key used later to fetch this bundle's context from BundleManager.
         */
        override fun getBundleName() = "im"
        override fun onBundleCreate(context: BaseBundleContext) {
            super.onBundleCreate(context)
            // The test expects the recorded id to be "im", the same as the bundle name.
            created.add(context.id)
        }
    }

    @Test
    fun createsBundlesAndDispatchesEventsNowOrOnTheMainLooper() {
        // the app's instance read its (empty) list at the start, so a fresh declared one reads this config
        val plugin = BundleExtensionPluginImpl()
        // The "getApplications" entry holds the class name of the bundle to create.
        plugin.rawConfig = RawConfig("bundle_extensions").put("getApplications", ImBundle::class.java.name)
        plugin.onApplicationCreate(org.robolectric.RuntimeEnvironment.getApplication())
        // The companion list is never cleared, so this exact match assumes nothing else created a
        // bundle in this process first.
        assertEquals(listOf("im"), created)

        val events = ArrayList<String>()
        // The cast to BundleContext is needed to reach its registrations list.
        val context = BundleManager.instance.getBundleContext("im") as BundleContext
        // Each registration listens for both login and logout, and its handler records
        // "tag:event".
        fun registration(enabled: Boolean, tag: String) = BundleContext.Registration().apply {
            names.add(BundleEventDispatcher.LOGIN_EVENT)
            names.add(BundleEventDispatcher.LOGOUT_EVENT)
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
        // Right after dispatch only the enabled handler has run, and the login event's name is
        // "dingtalk.login".
        assertEquals(listOf("sync:dingtalk.login"), events)
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the disabled registration's handler has also heard the event; contains is
        // used because only its presence is checked.
        assertTrue(events.contains("main:dingtalk.login"))

        // the app's login event reaches the bundles
        ServiceLocator2.post(LoginEvent(1))
        // LoginEvent reaches the bundles on the main looper, so the looper is idled before the
        // enabled handler's second login is counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, events.count { it == "sync:dingtalk.login" })

        // Signing out reaches the bundles as signing in does
        AppLogin.signIn(5)
        LoginManager.getInstance().logout()
        // No idle precedes this check, so the logout event reaches the enabled handler
        // synchronously.
        assertEquals("sync:dingtalk.logout", events.last())
    }

    companion object {
        /**
         * ImBundle instances are made by the plugin, not by the test, so they report through this
         * shared list.
         */
        val created = ArrayList<String>()
    }
}
