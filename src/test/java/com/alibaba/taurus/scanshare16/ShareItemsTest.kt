package com.alibaba.taurus.scanshare16

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.contactselect.ContactSelectActivity
import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.share.ShareDialogActivity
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
import unnamed.ShareViewController
import java.io.File

/** 16.9: a file share item's preview shows its name and size; a file shared from outside becomes file content for the picker. */
@RunWith(RobolectricTestRunner::class)
class ShareItemsTest {

    @Test
    fun filePreviewShowsNameAndSizeInKb() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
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

            assertTrue(ImShareManager.getInstance().shareItem is FileShareContent)
            assertEquals(ContactSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            ImShareManager.getInstance().resetData()
        }
    }
}
