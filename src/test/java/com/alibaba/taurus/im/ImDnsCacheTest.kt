package com.alibaba.taurus.im

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DnsCacheHelper

/** 04.20: cached host IPs rewrite URLs; unknown hosts stay. */
@RunWith(RobolectricTestRunner::class)
class ImDnsCacheTest {

    @Test
    fun cachedHostIsReplacedOnlyInTheAuthority() {
        RuntimeEnvironment.getApplication().getSharedPreferences("taurus_dns", Context.MODE_PRIVATE)
            .edit().putString("a.com", "1.2.3.4").commit()

        assertEquals("https://1.2.3.4/x?back=a.com", DnsCacheHelper.replaceHostWithIp("https://a.com/x?back=a.com"))
        assertEquals("https://b.com/x", DnsCacheHelper.replaceHostWithIp("https://b.com/x"))
    }
}
