/*
 * Checks that saving a file to the drive opens the web container on a folder-picking page, and
 * that the file lands in the folder the picker's answer names. The helper saveThroughPicker runs
 * the whole path. It starts the save, reads the request code from the started intent's query, and
 * builds an answer carrying that code and the chosen folder. It sends the answer through JsBridge,
 * then polls the in-memory drive server until the folder is no longer empty. The two tests share
 * this helper and differ only in the source: a drive dentry, or file-server media.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.FileServerSpaceDentry
import com.alibaba.taurus.web.core.JsBridge
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.InMemoryDriveServer
import unnamed.InMemoryMediaServer
import unnamed.DiskApi
import unnamed.DiskApi2
import unnamed.SourceLocator
import unnamed.SpaceLocation
import unnamed.ServiceLocator2

/** Saving a drive file elsewhere opens the folder picker mini-app; its answer copies the file into that folder. */
@RunWith(RobolectricTestRunner::class)
class SaveToDriveTest {

    /** Saves [source] through the folder picker into folder "0" of [spaceId]; answers the files there. */
    private fun saveThroughPicker(source: SpaceLocation, spaceId: String): List<DiskFile> {
        // The save call itself only starts the picker activity; the copy waits for the answer
        // dispatched further down.
        ServiceLocator2.get(DiskApi2::class.java)!!.uploadFile(SourceLocator.create(source))

        // Robolectric's nextStartedActivity removes and returns the oldest recorded intent, so the
        // picker has to be the first activity started since the last read.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, picker.component!!.className)
        assertEquals("1000000000000004", picker.getStringExtra(WebViewActivity.EXTRA_APP_ID))
        assertEquals("pages/chooseCloudFolder/index", picker.getStringExtra("page"))
        val query = picker.getStringExtra("query")!!
        // The code is the text after "requestCode=" up to the next '&', so a query of
        // "requestCode=7&x=1" gives "7"; with no '&' after it, the rest of the query is taken.
        val requestCode = query.substringAfter("requestCode=").substringBefore('&')

        // The answer echoes that request code, with the chosen space and folder "0" nested under
        // "params".
        val params = JSONObject().apply {
            put("requestCode", requestCode)
            put("params", JSONObject().apply { put("spaceId", spaceId); put("dirId", "0") })
        }
        // The answer is sent under the same app id the picker was opened with; the callback's own
        // reply is not checked.
        JsBridge.dispatch("completeOperation", ApiRequest("1000000000000004", params), object : ApiCallback() {})
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        // The copy is awaited by polling for up to 10 seconds of wall-clock time. Each round idles
        // the main looper so posted work runs, then sleeps 20 ms.
        val end = System.currentTimeMillis() + 10000
        while (server.list(spaceId, "0").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the time ran out, this is an empty list, and the caller's assertion reports the
        // failure.
        return server.list(spaceId, "0")
    }

    @Test
    fun chosenFolderReceivesTheFile() {
        // The bytes go to the media server first; the dentry added in space "s1", folder "0",
        // points at that media id, and its id becomes the save source.
        val mediaId = InMemoryMediaServer.put("drive file".toByteArray())
        val dentryId = DiskApi.addDentry("s1", "0", "c.txt", mediaId, "", 10L).data()!!.id
        // A save from "s1" into "s2" must leave exactly one file there, with the source's name.
        assertEquals(listOf("c.txt"), saveThroughPicker(DiskSpaceDentry.asSource(dentryId), "s2").map { it.name })
    }

    // A chat file (file-server media) is forwarded to a new media id with the same bytes
    @Test
    fun chatFileIsForwardedIntoTheFolder() {
        val mediaId = InMemoryMediaServer.put("chat file".toByteArray())
        // single() fails the test if the folder holds no entry or more than one.
        val saved = saveThroughPicker(FileServerSpaceDentry(mediaId, "chat.txt", 9L), "s3").single()
        assertEquals("chat.txt", saved.name)
        // The saved entry must reference a different media id, yet reading that id back yields the
        // original bytes.
        assertNotEquals(mediaId, saved.mediaId)
        assertEquals("chat file", String(InMemoryMediaServer.get(saved.mediaId)!!))
    }
}
