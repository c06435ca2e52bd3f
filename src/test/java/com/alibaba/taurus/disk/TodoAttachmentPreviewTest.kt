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
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue

/** A to-do attachment is downloaded and put into the sandbox; a name leaving the sandbox fails. */
@RunWith(RobolectricTestRunner::class)
class TodoAttachmentPreviewTest {

    private fun preview(mediaId: String, name: String): Any {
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
        manager.startPreview(mediaId, null, null, name, 5L)
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answers.poll() ?: "none"
    }

    @Test
    fun attachmentLandsInTheSandbox() {
        val mediaId = InMemoryMediaServer.put("hello".toByteArray())
        val path = preview(mediaId, "a.txt") as String
        assertTrue(path.endsWith(File.separator + "a.txt"))
        assertEquals("hello", File(path).readText())

        assertTrue(preview(mediaId, "../x") is IOException)
    }
}
