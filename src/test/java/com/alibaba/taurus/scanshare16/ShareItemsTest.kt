package com.alibaba.taurus.scanshare16

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.im.base.model.share.FileModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.FileShareItem
import java.io.File

/** 16.9: a file share item's preview shows its name and size. */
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
}
