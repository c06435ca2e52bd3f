/*
 * Fetches a drive file through DiskApi2 into a cache path and checks the written content. It then
 * checks that an unknown dentry reports status 404. Each listener answer goes into a blocking
 * queue, and the main looper is idled for up to ten seconds until one arrives.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiskApi
import unnamed.DiskApi2
import unnamed.DiskFileRequest
import unnamed.InMemoryMediaServer
import unnamed.ServiceLocator2
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** A drive file is fetched (info, media download, decrypt) to a local path; an unknown one fails. */
@RunWith(RobolectricTestRunner::class)
class DriveFetchFileTest {

    /**
     * Returns the first answer, either done with name and local path or status with a code, or
     * none if nothing came in time.
     */
    private fun fetch(dentryId: String, path: String): String {
        val answers = LinkedBlockingQueue<String>()
        ServiceLocator2.get(DiskApi2::class.java)!!.fetchFile(DiskFileRequest.Builder("s", dentryId).setPath(path).build(),
            object : DiskApi2.TaskListener {
                override fun onComplete(file: DiskFile, localPath: String) {
                    answers.add("done ${file.name} $localPath")
                }

                override fun onStatus(status: String, errorMessage: String) {
                    answers.add("status $status")
                }
            })
        // Both idles the main looper and sleeps each round, so work posted to the main thread and
        // work on other threads can both finish.
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answers.poll() ?: "none"
    }

    @Test
    fun driveFileIsFetchedToALocalPath() {
        val mediaId = InMemoryMediaServer.put("hello".toByteArray())
        val dentryId = DiskApi.addDentry("s", "0", "a.txt", mediaId, "", 5L).data()!!.id
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "out/a.txt")
        val answer = fetch(dentryId, out.path)
        // The answer's last word is the local path the content was written to.
        assertEquals("done a.txt", answer.substringBeforeLast(' '))
        assertEquals("hello", File(answer.substringAfterLast(' ')).readText())

        assertEquals("status 404", fetch("no-such", out.path))
    }
}
