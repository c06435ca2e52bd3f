/*
 * NetworkMeetingAction sends control commands through a RequestCallback transport as a path plus a
 * header map. leaveRoom posts to hangUpAll. joinRoom fails with INVALID_INVOCATION without sending
 * anything, and leaveRoom also fails that way when the transport is null.
 */
package com.obravex.meeting

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiCallback2
import unnamed.MuteAllCallback
import unnamed.NetworkMeetingAction
import unnamed.RequestCallback

/** Control commands over HTTP post to the conference paths; unsupported ones fail at once. */
@RunWith(RobolectricTestRunner::class)
class HttpMeetingControlTest {

    /**
     * Only failure codes are kept; no call here gets a success back through this callback.
     */
    private class Result : MuteAllCallback {
        val failures = ArrayList<String>()
        override fun onSuccess() {}
        override fun onFailure(code: String, message: String?) {
            failures.add(code)
        }
    }

    @Test
    fun hangUpAllPostsAndUnsupportedFails() {
        val requests = ArrayList<Pair<String, Map<String, String?>?>>()
        val transport = object : RequestCallback {
            // The transport records each request and never answers, so the callbacks passed
            // through it are never called.
            override fun <T> onResponse(code: String, headers: Map<String, String?>?, callback: ApiCallback2<T>?) {
                requests.add(code to headers)
            }
        }
        val action = NetworkMeetingAction(transport)
        // The value 7 comes back below as the appointmentId header "7", next to the owner id and
        // type "3".
        action.setTimeout(7)
        action.leaveRoom("owner", Result())
        assertEquals("/conference/api/v2/hangUpAll" to mapOf("appointmentId" to "7", "ownerId" to "owner", "type" to "3"),
            requests.single())

        val unsupported = Result()
        action.joinRoom("owner", unsupported)
        assertEquals(listOf("INVALID_INVOCATION"), unsupported.failures)
        // The count is still one, so the unsupported call never reached the transport.
        assertEquals(1, requests.size)

        val noClient = Result()
        NetworkMeetingAction(null).leaveRoom("owner", noClient)
        assertEquals(listOf("INVALID_INVOCATION"), noClient.failures)
    }
}
