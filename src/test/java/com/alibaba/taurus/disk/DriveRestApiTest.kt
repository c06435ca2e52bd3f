package com.alibaba.taurus.disk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiskApi
import unnamed.InMemoryDriveServer
import unnamed.ServiceLocator2

/** 10.3: the drive REST API through the app's HttpService. */
@RunWith(RobolectricTestRunner::class)
class DriveRestApiTest {

    @Test
    fun addDeleteAndInfoReachTheDriveServer() {
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val added = DiskApi.addDentry("s", "0", "a.txt", "m", "", 3L)
        assertTrue(added.isSuccess)
        assertEquals(listOf("a.txt" to "m"), server.list("s", "0").map { it.name to it.mediaId })

        val deleted = DiskApi.deleteDentries("s", listOf("no-such"))
        assertFalse(deleted.isSuccess)
        assertEquals("13023003", deleted.error()!!.errorCode)

        assertFalse(DiskApi.getDentryInfo("s", "no-such").isSuccess)
        assertEquals("a.txt", DiskApi.getDentryInfo("s", added.data()!!.id).data()!!.name)
    }
}
