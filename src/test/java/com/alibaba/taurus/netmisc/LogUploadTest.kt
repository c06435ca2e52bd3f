/*
 * Checks that LogUploader.uploadLogMedia reports the media id to LogOpsServer, together with the
 * account and tenant held by the LoginManager singleton. LogOpsServer records each upload as a
 * map. The test also checks that the uploaded zip is deleted afterwards. Both singletons are reset
 * after each test.
 */
package com.alibaba.taurus.netmisc

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LogOpsServer
import unnamed.LogUploader
import unnamed.LoginManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {

    @After
    fun tearDown() {
        LogOpsServer.uploads.clear()
        LoginManager.getInstance().logout()
    }

    // The uploaded log's media id is registered with the ops server for the signed-in account
    @Test
    fun uploadedLogMediaIsRegisteredWithTheOpsServer() {
        LoginManager.getInstance().accountId = "a1"
        LoginManager.getInstance().tenantId = "t1"
        val zip = File(RuntimeEnvironment.getApplication().cacheDir, "logs.zip").apply { writeText("z") }

        LogUploader.uploadLogMedia("m1", zip.path)

        assertEquals(1, LogOpsServer.uploads.size)
        val upload = LogOpsServer.uploads[0]
        assertEquals("m1", upload["mediaId"])
        assertEquals("a1", upload["accountId"])
        assertEquals("t1", upload["tenantId"])
        // The file may be deleted off the calling thread, so the test waits up to five seconds, in
        // 100 ms steps, before asserting it is gone.
        for (i in 0 until 50) if (zip.exists()) Thread.sleep(100)
        assertFalse(zip.exists())
    }
}
