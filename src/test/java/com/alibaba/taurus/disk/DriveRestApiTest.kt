/*
 * Drives the DiskApi add, delete and info calls against the in-memory drive server and checks both
 * the results and the server's own listing. The first half covers success and failure on space
 * "s". The second half covers a file in space "org:1", checking that a permission check does not
 * disturb the file. It also checks that after a delete neither info nor the permission check
 * succeeds.
 */
package com.alibaba.taurus.disk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiskApi
import unnamed.DiskApi2
import unnamed.InMemoryDriveServer
import unnamed.ServiceLocator2

/** The drive REST API through the app's HttpService. */
@RunWith(RobolectricTestRunner::class)
class DriveRestApiTest {

    @Test
    fun addDeleteAndInfoReachTheDriveServer() {
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val added = DiskApi.addDentry("s", "0", "a.txt", "m", "", 3L)
        assertTrue(added.isSuccess)
        // The server's listing of space "s", folder "0", must hold exactly the added file with its
        // media id.
        assertEquals(listOf("a.txt" to "m"), server.list("s", "0").map { it.name to it.mediaId })

        val deleted = DiskApi.deleteDentries("s", listOf("no-such"))
        assertFalse(deleted.isSuccess)
        // A delete of an unknown id fails, and the error carries the code the server gives for it.
        assertEquals("13023003", deleted.error()!!.errorCode)

        assertFalse(DiskApi.getDentryInfo("s", "no-such").isSuccess)
        assertEquals("a.txt", DiskApi.getDentryInfo("s", added.data()!!.id).data()!!.name)

        // A permission check leaves the file; delete removes it, and then nothing is permitted on it
        val id = DiskApi.addDentry("org:1", "0", "b.txt", "m2", "", 3L).data()!!.id
        // The same DiskApi2 service answers the permission check. Here the space is passed as the
        // two parts "org" and "1" of the "org:1" id used by addDentry.
        val drive = ServiceLocator2.get(DiskApi2::class.java)!!
        assertTrue(drive.checkPermission("org", "1", id).data()!!)
        assertTrue(DiskApi.getDentryInfo("org:1", id).isSuccess)
        assertTrue(DiskApi.deleteDentries("org:1", listOf(id)).isSuccess)
        // Once the dentry is deleted, both the info lookup and the permission check report failure
        // rather than returning stale data.
        assertFalse(DiskApi.getDentryInfo("org:1", id).isSuccess)
        assertFalse(drive.checkPermission("org", "1", id).isSuccess)
    }
}
