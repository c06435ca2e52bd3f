/*
 * CallAllCallback wraps a caller's NetworkCallback. It passes an error on to that callback and
 * records a "fail" entry in CloudTracker with the module, the event name, the error code and
 * message, and the meeting id. SortAllMembersCallback shows a failure's message as a toast and
 * records a "success" entry on success.
 */
package com.obravex.meeting

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CallAllCallback
import unnamed.CallbackError
import unnamed.CloudTracker
import unnamed.NetworkCallback
import unnamed.SortAllMembersCallback

/** API results are forwarded, failures toasted, and both tracked. */
@RunWith(RobolectricTestRunner::class)
class MeetingApiCallbacksTest {

    @Test
    fun failureIsForwardedTrackedAndToasted() {
        // CloudTracker.records is shared across tests, so it is cleared first for single() to
        // hold.
        CloudTracker.records.clear()
        val errors = ArrayList<CallbackError>()
        val caller = object : NetworkCallback<String?>() {
            override fun handleError(error: CallbackError) {
                errors.add(error)
            }
        }
        CallAllCallback(caller, "m1").handleError(CallbackError("500", "x"))
        assertEquals(listOf("500"), errors.map { it.errorCode })
        assertEquals(listOf("fail", "avmeeting", "av_call_all", "500", "x", mapOf("meetingId" to "m1")),
            CloudTracker.records.single())

        SortAllMembersCallback("c1").onFailure(CallbackError("e", "bad"))
        // Idling here lets a toast that was posted to the main looper appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("bad", ShadowToast.getTextOfLatestToast())
        SortAllMembersCallback("c1").onSuccess("ok")
        // Only the first three fields of the last record are checked: the outcome, the module and
        // the event name.
        assertEquals(listOf("success", "avmeeting", "av_sort_all_members"), CloudTracker.records.last().take(3))
    }
}
