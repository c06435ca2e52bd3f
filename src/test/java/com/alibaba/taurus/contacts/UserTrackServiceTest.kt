/*
 * Checks that one trackOperation call on the UserTrackService from ServiceLocator2 produces
 * exactly one audit-log entry. The HttpService is cast to InMemoryAuditLogServer so the test can
 * read what was posted.
 */
package com.alibaba.taurus.contacts

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HttpService
import unnamed.InMemoryAuditLogServer
import unnamed.ServiceLocator2
import unnamed.UserTrackService

/** A tracked user operation reaches the audit-log server with the device in its detail. */
@RunWith(RobolectricTestRunner::class)
class UserTrackServiceTest {

    @Test
    fun trackOperationPostsOneAuditLog() {
        val server = ServiceLocator2.get(HttpService::class.java) as InMemoryAuditLogServer

        ServiceLocator2.get(UserTrackService::class.java)!!.trackOperation("VideoDownload", "m", "save", mapOf("cid" to "c"))

        // The log type comes from the first argument and the operation object from the second. The
        // extra map is written into detail as JSON together with device fields.
        assertEquals(1, server.logs.size)
        val log = server.logs[0]
        assertEquals("m", log["operationObject"])
        assertEquals("VideoDownload", log["logType"])
        val detail = log["detail"]!!
        // Only substring checks are used, so key order inside the JSON detail does not matter.
        assertTrue(detail.contains("\"cid\":\"c\""))
        assertTrue(detail.contains("\"deviceType\":\"android\""))
        assertTrue(detail.contains("deviceId"))
    }
}
