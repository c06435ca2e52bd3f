/*
 * Checks that the base GlobalTagInterface implementation reports global tags as disabled. It also
 * checks that getTags and nav2TagList do nothing: none of the three callback methods is ever
 * invoked.
 */
package com.alibaba.taurus.framework

import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
import com.alibaba.dingtalk.globaltag.base.model.GlobalTag
import com.alibaba.wukong.Callback
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalTagInterfaceTest {

    @Test
    fun baseModuleReportsOffAndNeverCallsBack() {
        val tags = GlobalTagInterface.getInterfaceImpl()!!
        assertFalse(tags.isGlobalTagEnable())
        var called = false
        tags.getTags(listOf("t1"), object : Callback<List<GlobalTag>> {
            override fun onSuccess(result: List<GlobalTag>?) { called = true }
            override fun onException(code: String?, reason: String?) { called = true }
            override fun onProgress(data: List<GlobalTag>?, progress: Int) { called = true }
        })
        // Null arguments are accepted without throwing.
        tags.nav2TagList(null, null)
        // The callback is checked right after the calls without idling any looper, so this only
        // shows nothing was called synchronously.
        assertFalse(called)
        assertTrue(tags is GlobalTagInterface)
    }
}
