/*
 * Checks that MeetingCallbackDispatcher, given an SDK error on a worker thread, hands it to its
 * delegate on the main looper. For each delegated error the test records the code and whether it
 * ran on the main looper. It then checks that nothing arrives until the main looper is idled.
 */
package com.obravex.meeting

import android.os.Looper
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MeetingCallbackDispatcher
import unnamed.MeetingEventAdapter

/** SDK callbacks raised on a worker thread reach the delegate on the main looper. */
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {

    @Test
    fun workerErrorArrivesOnMainThread() {
        val threads = ArrayList<Pair<AMSDKErrorCode, Boolean>>()
        val dispatcher = MeetingCallbackDispatcher()
        dispatcher.delegate = object : MeetingEventAdapter() {
            override fun onError(code: AMSDKErrorCode, message: String?) {
                threads.add(code to (Looper.myLooper() == Looper.getMainLooper()))
            }
            override fun onFinished(code: AMSDKFinishCode, message: String?) {}
        }
        val worker = Thread { dispatcher.onError(AMSDKErrorCode.UNEXPECTED_STATUS, "x") }
        worker.start()
        // join makes sure the worker has finished its call before the count is read, so an empty
        // list means the delivery is queued rather than still racing.
        worker.join()
        assertEquals(0, threads.size)
        // The posted delivery runs only during this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AMSDKErrorCode.UNEXPECTED_STATUS to true), threads)
    }
}
