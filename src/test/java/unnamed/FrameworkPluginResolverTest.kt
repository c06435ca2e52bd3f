/*
 * Checks how PluginProviderImpl picks a plugin for a key. A key matching the @Customized bizCode
 * "b" returns the very instance that getPlugin gave. An unmatched key "zz" falls back to the
 * defaultImpl class named in @Plugin, and two such fallback requests yield distinct objects.
 */
package unnamed

import com.alibaba.android.dingtalk.plugin.annotation.Customized
import com.alibaba.android.dingtalk.plugin.annotation.Plugin
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrameworkPluginResolverTest {

    @Plugin(type = "t", defaultImpl = DefaultNick::class)
    @Customized(bizCode = "b")
    open class CustomNick : PluginBase2

    @Customized(bizCode = "default")
    class DefaultNick : CustomNick()

    @Test
    fun resolvesCustomizedPluginsByKeyElseTheDefault() {
        val provider = PluginProviderImpl()
        val custom = provider.getPlugin(CustomNick::class.java)
        assertSame(custom, provider.getPluginByRequest(PluginKeyHolder { "b" }, CustomNick::class.java))

        val fallback = provider.getPluginByRequest(PluginKeyHolder { "zz" }, CustomNick::class.java)
        assertTrue(fallback is DefaultNick)
        assertNotSame(fallback, provider.getPluginByRequest(PluginKeyHolder { "zz" }, CustomNick::class.java))
    }
}
