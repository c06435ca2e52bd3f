/*
 * Tests PreviewManager2, which downloads an attachment and places it in a sandbox directory, and
 * reports through callbacks. The helper preview registers a callback that puts either the
 * destination path or the error into a queue, then idles the main looper until an answer arrives.
 * The first test checks that the file keeps its name and bytes, and that a name that climbs out
 * with "../" gives an IOException. The second swaps RxJava's io scheduler for a TestScheduler, so
 * nothing runs until the test triggers it. It cancels the preview first and then checks that
 * onStart never fired.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.InMemoryMediaServer
import unnamed.PreviewManager2
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/** A to-do attachment is downloaded and put into the sandbox; a name leaving the sandbox fails; a cancelled one does not run. */
@RunWith(RobolectricTestRunner::class)
class TodoAttachmentPreviewTest {

    /**
     * The result is a String path on success, a Throwable on error, or "none" if nothing arrives
     * within 10 seconds.
     */
    private fun preview(mediaId: String, name: String): Any {
        // A thread-safe queue is used because callbacks may arrive off the test thread.
        val answers = LinkedBlockingQueue<Any>()
        val manager = PreviewManager2()
        manager.addCallback(object : PreviewManager2.PreviewCallback {
            override fun onStart(identifier: String) {}

            override fun onSuccess(identifier: String, destPath: String) {
                answers.add(destPath)
            }

            override fun onError(identifier: String, error: Throwable) {
                answers.add(error)
            }
        })
        // The identifier that startPreview returns is dropped here; the cancel test passes it to
        // cancel.
        manager.startPreview(mediaId, null, null, name, 5L)
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Only the first answer is taken; any later callback is ignored.
        return answers.poll() ?: "none"
    }

    @Test
    fun attachmentLandsInTheSandbox() {
        val mediaId = InMemoryMediaServer.put("hello".toByteArray())
        // The cast fails the test if an error arrived instead of a path.
        val path = preview(mediaId, "a.txt") as String
        // The path ending in the separator plus "a.txt" shows the file keeps its own name inside
        // the sandbox.
        assertTrue(path.endsWith(File.separator + "a.txt"))
        assertEquals("hello", File(path).readText())

        assertTrue(preview(mediaId, "../x") is IOException)
    }

    @Test
    fun previewCancelledBeforeItStartsNeverRuns() {
        val io = TestScheduler()
        // From here on, every Schedulers.io() call returns this TestScheduler, which queues tasks
        // until triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val started = ArrayList<String>()
            val manager = PreviewManager2()
            manager.addCallback(object : PreviewManager2.PreviewCallback {
                override fun onStart(identifier: String) {
                    started.add(identifier)
                }

                override fun onSuccess(identifier: String, destPath: String) {}

                override fun onError(identifier: String, error: Throwable) {}
            })
            // Cancel runs before the scheduler has executed anything, so the preview is still
            // queued.
            manager.cancel(manager.startPreview(InMemoryMediaServer.put("hello".toByteArray()), null, null, "c.txt", 5L))
            // triggerActions runs every queued task due now, so a task that survived cancellation
            // would call onStart here.
            io.triggerActions()
            assertEquals(emptyList<String>(), started)
        } finally {
            // Resetting restores the default schedulers, so later tests in the same process are
            // not left on the TestScheduler.
            RxJavaPlugins.reset()
        }
    }
}
