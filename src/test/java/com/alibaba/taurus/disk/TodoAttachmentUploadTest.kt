package com.alibaba.taurus.disk

import android.content.Context
import android.os.Looper
import com.alibaba.taurus.todo.bean.todo.TodoAttachment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.InMemoryDriveServer
import unnamed.ServiceLocator2
import unnamed.UploadCallbacks
import unnamed.UploadMethodHandler2
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** A to-do attachment is uploaded into the schedule space and answers its media id. */
@RunWith(RobolectricTestRunner::class)
class TodoAttachmentUploadTest {

    private fun upload(file: File): String {
        val answers = LinkedBlockingQueue<String>()
        // Only onFileReady and onError produce an answer; progress, creation, acl and cwk are
        // ignored.
        UploadMethodHandler2().upload(TodoAttachment().apply { this.file = file }, object : UploadCallbacks.UploadCallback {
            override fun onProgress(current: Long, total: Long) {}
            override fun onCreated(identifier: String) {}
            override fun onFileReady(mediaId: String, acl: String?, cwk: String?) { answers.add("ready $mediaId") }
            override fun onError(error: String) { answers.add("error $error") }
        })
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // "none" means neither callback arrived before the deadline.
        return answers.poll() ?: "none"
    }

    @Test
    fun attachmentLandsInTheScheduleSpace() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the space id is stored before the upload reads it.
        app.getSharedPreferences("todo_config", Context.MODE_PRIVATE).edit().putString("schedule_space_id", "todo").commit()
        val file = File(app.cacheDir, "plan.txt").apply { writeText("agenda") }
        val answer = upload(file)
        // If the answer was an error or "none", removePrefix leaves it unchanged, and the list
        // comparison below fails.
        val mediaId = answer.removePrefix("ready ")
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        // Exactly one entry is expected, and its name and media id must match the upload's answer.
        assertEquals(listOf("plan.txt" to mediaId), server.list("todo", "0").map { it.name to it.mediaId })

        // The file "none.txt" is never written, so the upload must fail up front.
        assertEquals("error file not exist", upload(File(app.cacheDir, "none.txt")))
    }
}
