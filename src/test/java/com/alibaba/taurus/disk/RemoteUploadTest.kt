/*
 * Checks that RemoteUploadManager turns a chat media id into a drive file. It uses bytes stored in
 * the in-memory media server and a task aimed at space "s4", parent "0". The callback's first
 * answer is awaited by pumping the main looper. After it, the drive server must list exactly one
 * dentry, named "a.pdf".
 */
package com.alibaba.taurus.disk

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.InMemoryDriveServer
import unnamed.InMemoryMediaServer
import unnamed.RemoteUploadManager
import unnamed.ServiceLocator2
import unnamed.UploadTask
import java.util.concurrent.LinkedBlockingQueue

/** A chat media id is downloaded, encrypted, uploaded again and saved as a drive dentry. */
@RunWith(RobolectricTestRunner::class)
class RemoteUploadTest {

    @Test
    fun chatMediaBecomesADriveFile() {
        val mediaId = InMemoryMediaServer.put("report".toByteArray())
        val answers = LinkedBlockingQueue<String>()
        // The task carries the media id, file name "a.pdf", parent "0" and space "s4". The
        // callback adds "ok …" or "fail code msg" to the queue.
        RemoteUploadManager.upload(UploadTask(mediaId, "a.pdf", "0", "s4", object : ApiCallback() {
            override fun onSuccess(result: Any?) { answers.add("ok $result") }
            override fun onFailure(code: String?, msg: String?) { answers.add("fail $code $msg") }
        }))
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val answer = answers.poll() ?: "none"
        // Only the first word is checked here, so a failure's code and message stay visible in the
        // assertion message.
        assertEquals("ok", answer.substringBefore(' '))
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        // single() also fails the test if the folder holds no dentry or more than one.
        val saved = server.list("s4", "0").single()
        assertEquals("a.pdf", saved.name)
        assertTrue(answer.contains("a.pdf"))
    }
}
