/*
 * Checks that IMOpenServiceImpl returns the ImOpenServiceSingleton instance as its message
 * service. It also checks that separate plugin instances hand back the same object, so every
 * caller shares one message service.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.im.open.IMOpenServiceImpl
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ImOpenServiceSingleton

/** The IM open-service plugin hands out the one message service. */
@RunWith(RobolectricTestRunner::class)
class ImOpenServiceTest {

    @Test
    fun pluginGivesTheSingletonMessageService() {
        assertSame(ImOpenServiceSingleton.getInstance(), IMOpenServiceImpl().getMessageService())
        assertSame(IMOpenServiceImpl().getMessageService(), IMOpenServiceImpl().getMessageService())
    }
}
