package com.alibaba.taurus.disk

import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.cdocuments.model.QueryProgressResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CDocumentsApi
import unnamed.CallbackError
import unnamed.InMemoryDriveServer
import unnamed.NetworkCallback
import unnamed.ServiceLocator2

/** 10.23: the cloud documents' REST calls: a history preview's parameters, a query without a document. */
@RunWith(RobolectricTestRunner::class)
class CDocumentsApiTest {

    private class Answers<T> : NetworkCallback<T>() {
        val got = ArrayList<Any?>()
        override fun onSuccess(t: T?) {
            got.add(t)
        }

        override fun onError(error: CallbackError) {
            got.add(error.errorCode)
        }
    }

    @Test
    fun previewHistoryAndQueryProgress() {
        val query = Answers<QueryProgressResp>()
        CDocumentsApi.queryProgress(null, "x", query)
        assertEquals(listOf("-1"), query.got)

        val preview = Answers<DocOperateResp>()
        CDocumentsApi.docOperatePreview("d1", null, null, null, "h", preview)
        assertEquals("doc-d1", (preview.got.single() as DocOperateResp).docUuid)
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val params = server.requests.last().params
        assertEquals(listOf("d1", "h", "previewHistory"), listOf(params["dentryId"], params["historyUuid"], params["type"]))
    }
}
