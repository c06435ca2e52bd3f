/*
 * Checks that the declaration index installed at application start resolves plugins and extensions
 * by class. SearchInterface resolves to its generated implementation, and LockExtensionPoint gives
 * the same LockExtension instance on repeated lookups. OpenJsService and NativeServiceManager
 * answer default extensions that ExtensionManager reports as disabled, and the JS one handles no
 * request.
 */
package com.alibaba.taurus.framework

import com.alibaba.android.dingtalk.search.base.SearchInterface
import com.alibaba.android.dingtalk.search.base.`SearchInterface$$Impl`
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiRequest2
import unnamed.ExtensionManager
import unnamed.NativeServiceManager
import unnamed.NativeServiceManagerExtension
import unnamed.OpenJsService
import unnamed.OpenJsServiceExtension
import unnamed.LockExtension
import unnamed.LockExtensionPoint
import unnamed.PluginManager
import unnamed.PluginRegistry

/** The Application installs the declaration index; declared plugins resolve by class. */
@RunWith(RobolectricTestRunner::class)
class PluginRegistryTest {

    @Test
    fun declaredPluginsResolveThroughTheInstalledRegistry() {
        assertNotNull(PluginRegistry.getInstance())
        // The plugin is looked up by its interface class, and the implementation type is checked.
        assertTrue(PluginManager.getInstance().getPlugin(SearchInterface::class.java) is `SearchInterface$$Impl`)
        val lock = ExtensionManager.getInstance().getExtension(LockExtensionPoint::class.java)
        assertTrue(lock is LockExtension)
        // assertSame shows that a second lookup returns the cached instance, not a new one.
        assertSame(lock, ExtensionManager.getInstance().getExtension(LockExtensionPoint::class.java))
    }

    /** Extension points answer their empty defaults, which handle nothing. */
    @Test
    fun extensionPointsAnswerEmptyDefaults() {
        val js = OpenJsService.getInstance()!!
        assertTrue(js is OpenJsServiceExtension && ExtensionManager.getInstance().isExtensionDisabled(js))
        // A request with a null first argument and an empty JSON body is not handled.
        assertFalse(js.canHandle(ApiRequest2(null, JSONObject())))
        val natives = NativeServiceManager.getInstance()!!
        assertTrue(natives is NativeServiceManagerExtension && ExtensionManager.getInstance().isExtensionDisabled(natives))
    }
}
