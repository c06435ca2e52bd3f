/*
 * Launches the office document activity with a FILEPATH extra, first for a real temporary file and
 * then for a path that does not exist. The first run checks the path handed to the office view and
 * the label tied to this process, which destroy removes. The second run checks the toast and that
 * the activity finishes itself.
 */
package com.alibaba.taurus.media

import android.content.Intent
import android.os.Process
import cn.norvavio.moffice.plugin.app.activity.OfficeDocumentActivity
import cn.norvavio.moffice.plugin.app.helper.LabelManager
import cn.norvavio.moffice.plugin.single.view.WPSViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The document page opens the file in the office view and keeps its label; a missing file closes it. */
@RunWith(RobolectricTestRunner::class)
class OfficeDocumentTest {

    private fun intentFor(path: String) =
        Intent(RuntimeEnvironment.getApplication(), OfficeDocumentActivity::class.java).putExtra("FILEPATH", path)

    @Test
    fun existingFileIsOpenedAndLabelledMissingFileCloses() {
        val file = File.createTempFile("xdoc", ".docx").apply { deleteOnExit() }
        val controller = Robolectric.buildActivity(OfficeDocumentActivity::class.java, intentFor(file.path)).setup()

        // The helper holds the absolute form of the path that was given in the intent.
        assertEquals(file.absolutePath, WPSViewHelper.getLastOpenedPath())
        val labels = LabelManager.getLabels()
        assertEquals(1, labels.size)
        assertEquals(Process.myPid(), labels[0].pid)
        // Destroying the activity through its controller drops its label and leaves the list
        // empty.
        controller.destroy()
        assertTrue(LabelManager.getLabels().isEmpty())

        val missing = Robolectric.buildActivity(OfficeDocumentActivity::class.java, intentFor("/nowhere/y.docx")).setup().get()
        assertEquals("The file does not exist", ShadowToast.getTextOfLatestToast())
        assertTrue(missing.isFinishing)
    }
}
