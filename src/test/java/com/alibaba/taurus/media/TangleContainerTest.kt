package com.alibaba.taurus.media

import com.alibaba.android.tangle.sdk.DJTangleFactory
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With the native library loaded at app start, the tangle factory hands out a container loader. */
@RunWith(RobolectricTestRunner::class)
class TangleContainerTest {

    @Test
    fun factoryGivesContainerLoader() {
        assertNotNull(DJTangleFactory.getContainerLoader())
    }
}
