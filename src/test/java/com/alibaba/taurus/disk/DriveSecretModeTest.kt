/*
 * Checks that with the secret mode on, an encrypted upload stores bytes on the media server that
 * differ from the file, while a later fetch still returns the original text. The switch value is
 * forced through reflection when the test object is built and put back in @After. upload and fetch
 * both start a DiskApi2 task whose listener adds one answer to a queue. await then pumps the main
 * looper until that answer arrives.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DingSecretHelper
import unnamed.DiskApi2
import unnamed.DiskFileRequest
import unnamed.InMemoryMediaServer
import unnamed.ServiceLocator2
import unnamed.TransferRequest
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** With the secret mode on, uploaded files are stored encrypted and fetched back as plaintext. */
@RunWith(RobolectricTestRunner::class)
class DriveSecretModeTest {
    // the secret switch is read once per run; it is turned on here and put back afterwards
    private val switch = DingSecretHelper::class.java.getDeclaredField("dingSecretEnable\$delegate").apply { isAccessible = true }.get(null)
    /**
     * The value cached inside the switch's delegate is made writable. before keeps the original
     * value so that secretOff can restore it.
     */
    private val value = switch.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val before = value.get(switch)
    private val drive = ServiceLocator2.get(DiskApi2::class.java)!!

    @After
    fun secretOff() = value.set(switch, before)

    /**
     * Pumps the main looper in 20 ms steps until a listener has added an answer or ten seconds
     * pass. It then returns that answer, or null on timeout.
     */
    private fun await(answers: LinkedBlockingQueue<Any>): Any? {
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answers.poll()
    }

    /**
     * onFile adds the new DiskFile, while the failure callbacks add a message string instead. The
     * cast therefore fails the test on any upload error or timeout.
     */
    private fun upload(file: File): DiskFile {
        val answers = LinkedBlockingQueue<Any>()
        drive.transferFile(TransferRequest.Builder(file.path, DiskSpaceDentry.asTarget("s")).setEncrypt(true).build(),
            object : DiskApi2.TransferListener {
                override fun onFile(file: DiskFile) { answers.add(file) }
                override fun onProgress(uploaded: Long, total: Long) {}
                override fun onResult(identifier: String, errorMessage: String) { answers.add(errorMessage) }
                override fun onError(errorMessage: String) { answers.add(errorMessage) }
            })
        return await(answers) as DiskFile
    }

    /**
     * Returns the text read from the fetched local file, or "status …" if the task reports a
     * status instead of completing.
     */
    private fun fetch(dentryId: String, out: File): Any? {
        val answers = LinkedBlockingQueue<Any>()
        drive.fetchFile(DiskFileRequest.Builder("s", dentryId).setPath(out.path).build(), object : DiskApi2.TaskListener {
            override fun onComplete(file: DiskFile, localPath: String) { answers.add(File(localPath).readText()) }
            override fun onStatus(status: String, errorMessage: String) { answers.add("status $status") }
        })
        return await(answers)
    }

    @Test
    fun encryptedUploadsAreFetchedAsPlaintext() {
        AppLogin.signIn(21)
        // The switch is forced on after signing in and before any upload, so every transfer below
        // runs with it set.
        value.set(switch, true)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Both files go through the same upload-then-fetch round trip in turn, each with its own
        // content and output file.
        for (name in listOf("one.txt", "two.txt")) {
            val file = File(dir, name).apply { writeText("secret $name") }
            val uploaded = upload(file)
            // The media server's copy must differ from the local bytes, showing it holds the
            // encrypted form. The fetch must still yield "secret one.txt" or "secret two.txt".
            assertFalse(InMemoryMediaServer.get(uploaded.mediaId)!!.contentEquals(file.readBytes()))
            assertEquals("secret $name", fetch(uploaded.id, File(dir, "out-$name")))
        }
    }
}
