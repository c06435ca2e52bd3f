/*
 * Checks that DiskApi2.transferFile uploads a local file to the in-memory media server and
 * registers it as a dentry in space "s". It also checks that a missing file ends in the failure
 * callback. transfer turns the listener's first answer into a string, pumping the main looper
 * while it waits. The test then compares the media server's bytes and the drive server's listing
 * with the local file.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiskApi2
import unnamed.InMemoryDriveServer
import unnamed.InMemoryMediaServer
import unnamed.ServiceLocator2
import unnamed.TransferRequest
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** A local file is uploaded through the media channel and added as a dentry of the space. */
@RunWith(RobolectricTestRunner::class)
class DriveTransferTest {

    /**
     * Starts an unencrypted transfer of path into space "s". The answer is "file name mediaId"
     * from onFile, "fail …" from onResult or "cancel …" from onError. If nothing arrives within
     * ten seconds it is "none".
     */
    private fun transfer(path: String): String {
        val answers = LinkedBlockingQueue<String>()
        val drive = ServiceLocator2.get(DiskApi2::class.java)!!
        drive.transferFile(TransferRequest.Builder(path, DiskSpaceDentry.asTarget("s")).setEncrypt(false).build(),
            object : DiskApi2.TransferListener {
                override fun onFile(file: DiskFile) {
                    answers.add("file ${file.name} ${file.mediaId}")
                }

                override fun onProgress(uploaded: Long, total: Long) {}

                override fun onResult(identifier: String, errorMessage: String) {
                    answers.add("fail $errorMessage")
                }

                override fun onError(errorMessage: String) {
                    answers.add("cancel $errorMessage")
                }
            })
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answers.poll() ?: "none"
    }

    @Test
    fun localFileBecomesADentryOfTheSpace() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.txt").apply { writeText("0123456789") }
        val answer = transfer(file.path)
        // The media id is chosen by the media server, so it is taken from the answer's last word.
        // The whole answer is then compared with the expected form.
        val mediaId = answer.substringAfterLast(' ')
        assertEquals("file a.txt $mediaId", answer)
        // The media server must hold exactly the local bytes, "0123456789".
        assertArrayEquals(file.readBytes(), InMemoryMediaServer.get(mediaId))
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        assertEquals(listOf("a.txt" to mediaId), server.list("s", "0").map { it.name to it.mediaId })

        // A path with no file behind it must end in onResult, so the answer's first word is
        // "fail".
        assertEquals("fail", transfer(File(file.parentFile, "none.txt").path).substringBefore(' '))
    }
}
