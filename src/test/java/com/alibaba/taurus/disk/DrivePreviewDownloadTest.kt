/*
 * Checks two ways of getting a drive file's bytes onto local storage. One is DiskFileDownloader's
 * stream of states, and the other is PreviewManager's preview with its callbacks. Each test first
 * creates a real drive file through driveFile. It then records events into a thread-safe list and
 * waits through waitFor until the final event appears. Only after that does it check the order of
 * the events and the written content.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiskApi
import unnamed.DiskFileDownloader
import unnamed.InMemoryMediaServer
import unnamed.PreviewManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** A drive file downloaded as a stream of states, and for preview with its callbacks. */
@RunWith(RobolectricTestRunner::class)
class DrivePreviewDownloadTest {

    /**
     * PreviewManager.instance is shared by every test, so a callback left registered would receive
     * events from later tests.
     */
    @After
    fun restore() {
        PreviewManager.instance.clearCallbacks()
    }

    /**
     * Stores the text in the in-memory media server and adds a dentry for it in space "s", under
     * parent "0". Downloads therefore have real bytes to fetch. data()!! fails the test if the add
     * is rejected.
     */
    private fun driveFile(name: String, text: String): DiskFile {
        val mediaId = InMemoryMediaServer.put(text.toByteArray())
        return DiskApi.addDentry("s", "0", name, mediaId, "", text.length.toLong()).data()!!
    }

    /**
     * Pumps the main looper and sleeps in 20 ms steps until some event starts with the given
     * prefix or ten seconds pass. On timeout it returns silently and leaves the assertions to
     * fail.
     */
    private fun waitFor(events: List<String>, last: String) {
        val end = System.currentTimeMillis() + 10000
        while (events.none { it.startsWith(last) } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloaderEmitsCreatedThenSuccess() {
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "states/a.txt")
        val states = CopyOnWriteArrayList<String>()
        // Each emission is recorded as its state number followed by the output path for state 3,
        // or the download key otherwise. Errors are recorded as "error …", so a failure also shows
        // up in the list.
        DiskFileDownloader().download(driveFile("a.txt", "hello"), out.path)
            .subscribe({ states.add("${it.state} ${if (it.state == 3) it.path else it.downloadKey}") }, { states.add("error ${it.message}") })
        waitFor(states, "3")
        // The first state must be 1, and the last must be 3 with the target path, as in "3
        // …/states/a.txt".
        assertTrue(states.first().startsWith("1 "))
        assertEquals("3 ${out.path}", states.last())
        assertEquals("hello", out.readText())
    }

    @Test
    fun previewReportsStartAndSuccess() {
        val events = CopyOnWriteArrayList<String>()
        PreviewManager.instance.addCallback(object : PreviewManager.PreviewCallback {
            override fun onStart(identifier: String) { events.add("start $identifier") }
            override fun onProgress(identifier: String, current: Long, total: Long) {}
            override fun onError(identifier: String, e: Throwable) { events.add("error $e") }
            override fun onSuccess(identifier: String, path: String) { events.add("success $identifier $path") }
        })
        val id = PreviewManager.instance.startPreview(driveFile("b.txt", "preview me"))
        waitFor(events, "success")
        assertEquals("start $id", events.first())
        // The preview's local path is not known in advance, so it is taken from the last word of
        // the success event. The whole event is then compared against it.
        val path = events.last().substringAfterLast(' ')
        assertEquals("success $id $path", events.last())
        assertEquals("preview me", File(path).readText())
    }
}
