/*
 * Runs the cloud document REST helpers against the in-memory drive server registered in
 * ServiceLocator2. The first test checks progress queries: -1 without a document id, 404 for an
 * unknown one. It also checks that a history preview sends its dentry, history id and type. The
 * second test opens the preview page in edit mode and waits for its progress text. After the page
 * is destroyed, the document must report full progress, and quitting again gets 404.
 */
package com.alibaba.taurus.disk

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.cdocuments.model.QueryProgressResp
import com.alibaba.taurus.cdocuments.ui.activity.CDocumentsPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CDocumentsApi
import unnamed.CallbackError
import unnamed.DiskApi
import unnamed.InMemoryDriveServer
import unnamed.NetworkCallback
import unnamed.ServiceLocator2

/** The cloud documents' REST calls: a history preview's parameters, a query without a document; the preview page's edit session. */
@RunWith(RobolectricTestRunner::class)
class CDocumentsApiTest {

    /**
     * Records every answer in arrival order, a success as its payload and an error as its code, so
     * one list can be compared.
     */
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
        CDocumentsApi.queryProgress("doc-none", "preview", query)
        // Both queries share one recorder, so the order of the two calls fixes the expected list.
        assertEquals(listOf("-1", "404"), query.got)

        val d1 = DiskApi.addDentry("s", "0", "a.docx", "m1", "", 5L).data()!!.id
        val preview = Answers<DocOperateResp>()
        CDocumentsApi.docOperatePreview(d1, null, null, null, "h", preview)
        // The returned document uuid is the dentry id with a doc- prefix, the form the later calls
        // pass back.
        assertEquals("doc-$d1", (preview.got.single() as DocOperateResp).docUuid)
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        // Only the last recorded request is read, so it has to be the preview call.
        val params = server.requests.last().params
        assertEquals(listOf(d1, "h", "previewHistory"), listOf(params["dentryId"], params["historyUuid"], params["type"]))
    }

    @Test
    fun editPageQuitsEditingAndTheDocumentIsSaved() {
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val file = DiskApi.addDentry("s", "0", "b.docx", "m2", "", 5L).data()!!
        val model = PreviewModel.create(SpaceFileDo().apply { dentryId = file.id; spaceId = "s"; fileName = "b.docx" }, "edit", "dingdisk")
        val page = Robolectric.buildActivity(CDocumentsPreviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CDocumentsPreviewActivity::class.java).putExtra("preview_model", model)).setup()
        val bar = page.get().findViewById<ViewGroup>(R.id.cdocuments_bottom_menu)
        // The progress label is the bottom menu's last child.
        val progressText = bar.getChildAt(bar.childCount - 1) as TextView
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper each round, until the page has
        // filled the label.
        while (progressText.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one edit operation must reach the server while the page is set up.
        assertEquals(listOf("edit"), server.requests.filter { it.path == "/api/dingdisk/v1/doc/operate" }.map { it.params["type"] })
        // being edited: not yet saved
        assertEquals("0%", progressText.text.toString())

        // Destroying the page is what ends editing; the queries below see the state it leaves.
        page.destroy()
        val progress = Answers<QueryProgressResp>()
        CDocumentsApi.queryProgress("doc-${file.id}", "edit", progress)
        assertEquals(100, (progress.got.single() as QueryProgressResp).progressVal)
        val quit = Answers<String>()
        CDocumentsApi.quitEdit("doc-${file.id}", true, "dingdisk", null, null, quit)
        assertEquals(listOf("404"), quit.got)
    }
}
