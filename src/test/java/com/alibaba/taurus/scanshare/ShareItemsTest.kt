/*
 * Checks the share items that turn a local file or video into an IM message, and the share
 * dialog's handling of a file sent in from outside. Each test builds its inputs from temp files,
 * so names and sizes are fixed, such as 1536 bytes for the PDF. The external-file test leaves a
 * share item in the ImShareManager singleton, so it clears that state in a finally block to keep
 * later tests from seeing it.
 */
package com.alibaba.taurus.scanshare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.contactselect.ContactSelectActivity
import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.base.model.share.VideoModel
import com.alibaba.taurus.im.share.ShareDialogActivity
import com.alibaba.wukong.im.MessageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FileShareContent
import unnamed.FileShareItem
import unnamed.ImShareManager
import unnamed.ShareSender2
import unnamed.ShareViewController
import unnamed.VideoShareContent
import java.io.File

/** A file share item's preview and file message; a video's cover upload; a file shared from outside becomes file content for the picker. */
@RunWith(RobolectricTestRunner::class)
class ShareItemsTest {

    @Test
    fun filePreviewShowsNameAndSizeInKb() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 1536 bytes is 1.5 × 1024, so the size label below should read 1.5 KB. deleteOnExit
        // removes the temp file when the JVM ends.
        val file = File.createTempFile("share", ".pdf").apply { writeBytes(ByteArray(1536)); deleteOnExit() }
        val parent = FrameLayout(activity)

        val view = FileShareItem(FileModel("a.pdf", file.path)).createView(activity, parent)

        assertEquals("a.pdf", view.findViewById<TextView>(R.id.tv_file_name).text.toString())
        assertEquals("1.5 KB", view.findViewById<TextView>(R.id.tv_file_size).text.toString())
    }

    @Test
    fun externallySharedFileGoesToThePickerAsFileContent() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("report", ".pdf").apply { deleteOnExit() }
        val intent = Intent(app, ShareDialogActivity::class.java)
            .putParcelableArrayListExtra(ShareViewController.EXTRA_FILES, arrayListOf(Uri.fromFile(file)))
        try {
            Robolectric.buildActivity(ShareDialogActivity::class.java, intent).setup()

            // Setting up the dialog is enough for the singleton to hold file content and for the
            // contact picker to be the next started activity. No user action is simulated.
            assertTrue(ImShareManager.getInstance().shareItem is FileShareContent)
            assertEquals(ContactSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // This runs even when an assertion fails, because the singleton outlives the test.
            ImShareManager.getInstance().resetData()
        }
    }

    @Test
    fun fileGoesOutAsFileMessageAndVideoCoverIsUploaded() {
        val file = File.createTempFile("share", ".pdf").apply { writeBytes(ByteArray(1536)); deleteOnExit() }
        // The cast fails the test if buildMessage2 returns any content other than a custom
        // message.
        val custom = FileShareItem(FileModel("a.pdf", file.path)).buildMessage2()!!.messageContent() as MessageContent.CustomMessageContent
        assertEquals(6003, custom.customType())
        // The extension map holds the name, the suffix after the dot, and the byte count as a
        // string, so 1536 bytes reads back as "1536".
        assertEquals(listOf("a.pdf", "pdf", "1536"), listOf("fileName", "fileType", "fileSize").map { custom.extension()[it] })

        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(10)); deleteOnExit() }
        val content = VideoShareContent(VideoModel("clip.mp4", video.path, "v1"))
        val message = content.buildMessage2()!!
        val ended = ArrayList<String>()
        val callback = object : ShareSender2.ShareSenderCallback {
            override fun onSuccess() { ended.add("ok") }
            override fun onError(error: String) { ended.add(error) }
        }
        content.sender!!.send(listOf("c1"), message, callback)
        // After sending the real file, the video content's picture URL ends with /pic/ plus the
        // model's id, which shows the cover was uploaded during send.
        assertTrue((message.messageContent() as MessageContent.VideoContent).picUrl().endsWith("/pic/v1"))
        VideoShareContent(VideoModel("gone.mp4", "/no/such/file.mp4", "v2")).let { it.sender!!.send(listOf("c1"), it.buildMessage2(), callback) }
        // A path that does not exist is reported through onError with a message naming that path.
        // The order of the list shows the success came first.
        assertEquals(listOf("ok", "no file: /no/such/file.mp4"), ended)
    }
}
