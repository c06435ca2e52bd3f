package com.alibaba.taurus.im

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DnsCacheHelper
import java.net.InetAddress

/** The IM start caches the long-link host IPs; cached host IPs rewrite URLs; unknown hosts stay. */
@RunWith(RobolectricTestRunner::class)
class ImDnsCacheTest {

    @Test
    fun cachedHostIsReplacedOnlyInTheAuthority() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("taurus_dns", Context.MODE_PRIVATE)
        // The IM start resolves the long-link hosts (release.json: localhost) in the background.
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.getString("localhost", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("ws://${InetAddress.getByName("localhost").hostAddress}:8080/", DnsCacheHelper.replaceHostWithIp("ws://localhost:8080/"))

        prefs.edit().putString("a.com", "1.2.3.4").commit()

        assertEquals("https://1.2.3.4/x?back=a.com", DnsCacheHelper.replaceHostWithIp("https://a.com/x?back=a.com"))
        assertEquals("https://b.com/x", DnsCacheHelper.replaceHostWithIp("https://b.com/x"))
    }
}
