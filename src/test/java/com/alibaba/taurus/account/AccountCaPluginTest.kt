/*
 * Looks up the CaBasePlugin the registry singleton returns and calls loadUserInfo with a callback
 * whose success and error branches both set a local flag. The test then requires that the flag is
 * still false and that the plugin, as an Emptiable, reports itself empty.
 */
package com.alibaba.taurus.account

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.alibaba.android.dingtalk.extension.plugin.ca.CaBaseCallBack
import unnamed.CaBasePlugin
import unnamed.CaUser
import unnamed.Emptiable
import unnamed.PluginRegistry

/** The default CA plugin the plugin registry declares answers nothing and is empty. */
@RunWith(RobolectricTestRunner::class)
class AccountCaPluginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun caPluginDefaultDoesNothing() {
        // The !! fails the test when the registry has no plugin registered for the CA type.
        val plugin = PluginRegistry.getInstance().getPlugin(CaBasePlugin::class.java)!!
        var called = false
        plugin.loadUserInfo(app, object : CaBaseCallBack<CaUser> {
            override fun success(result: CaUser?) {
                called = true
            }

            override fun error(code: String?, msg: String?) {
                called = true
            }
        })
        // The cast throws ClassCastException when the plugin does not implement Emptiable.
        assertTrue((plugin as Emptiable).isEmpty())
        // The flag is read right after the call returns, so only a callback made during
        // loadUserInfo itself would be seen.
        assertFalse(called)
    }
}
