/*
 * Checks both failure routes of CidFetcher through one DataCallback that records each exception
 * code in order. An empty open conversation id is refused with 101002, and a non-empty id that
 * nothing serves ends with 404.
 */
package com.alibaba.taurus.im

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CidFetcher
import unnamed.DataCallback

/** An open conversation id is checked, then asked of the open IM IDL service. */
@RunWith(RobolectricTestRunner::class)
class ImCidFetcherTest {

    @Test
    fun emptyIdIsRejectedAndAnUnservedLookupReportsTheServerError() {
        val codes = mutableListOf<String?>()
        // Only onException is recorded; a received id would leave the list short and fail the
        // comparison.
        val callback = object : DataCallback<String> {
            override fun onDataReceived(data: String?) {}
            override fun onException(code: String?, reason: String?) {
                codes.add(code)
            }
            override fun onProgress(data: Any?, progress: Int) {}
        }
        CidFetcher().fetchCid("", callback)
        CidFetcher().fetchCid("oc-1", callback)
        assertEquals(listOf("101002", "404"), codes)
    }
}
