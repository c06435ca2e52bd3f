/*
 * Drives a Subscriber whose subject is fixed to "s" with three subscribe calls, and checks which
 * calls reach onSubscribe and which error codes come back through each ErrorResponder.
 */
package com.alibaba.taurus.lightapp

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiRequest2
import unnamed.ErrorResponder
import unnamed.ResponseCallback
import unnamed.Subscriber

@RunWith(RobolectricTestRunner::class)
class SubscriberTest {

    // One active subscriber per subject; a second one gets code 2, another subject code 1
    @Test
    fun oneActiveSubscriberPerSubject() {
        val subscribed = ArrayList<ErrorResponder>()
        val subscriber = object : Subscriber() {
            override fun getSubjectId() = "s"
            override fun onSubscribe(request: ApiRequest2, responder: ErrorResponder) { subscribed.add(responder) }
            override fun onUnsubscribe(request: ApiRequest2) {}
        }
        val errors = ArrayList<Int>()
        // Each responder records only failures: a successful answer adds nothing, so the list ends
        // up holding just the codes of refused calls.
        fun responder() = ErrorResponder(ResponseCallback { ok, result -> if (!ok) errors.add(result.errCode) })
        fun request(subject: String) = ApiRequest2(null, JSONObject().put("subject_id", subject))

        subscriber.subscribe(request("s"), responder())
        subscriber.subscribe(request("s"), responder())
        subscriber.subscribe(request("x"), responder())
        // Trace: the first "s" call is accepted and its responder stored; the second "s" finds
        // that one active and gets 2; "x" does not match getSubjectId and gets 1, giving [2, 1]
        // and one accepted responder.
        assertEquals(1, subscribed.size)
        assertEquals(listOf(2, 1), errors)
    }
}
