/*
 * Covers three paths. MeetingLiveApi.updateUserNum reports the live viewer count after each join
 * or quit; a request with an empty biz id is toasted and tracked as a 400 on the join path.
 * MeetingDetailUseCase.MeetingDetailCallback turns a response into success with a parsed
 * MeetingDetail, or into failure with null for a non-200 code (which also toasts the code) or an
 * empty or non-JSON body. InternalLoggerPrinterImpl accepts a log config only when it has an
 * endpoint, and it sends each event as query parameters to a host built from the project and
 * endpoint.
 */
package com.obravex.meeting

import android.os.Looper
import com.alibaba.taurus.avmeeting.impl.network.MeetingDetail
import com.alibaba.taurus.avmeeting.live.model.LiveNumChangeResult
import com.obravex.meeting.impl.loggor.InternalLoggerPrinterImpl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CloudTracker
import unnamed.MeetingApiServer
import unnamed.MeetingDetailListener
import unnamed.MeetingDetailUseCase
import unnamed.MeetingLiveApi
import unnamed.MeetingManagerHolder
import unnamed.NetworkCallback
import java.util.concurrent.CopyOnWriteArrayList

/** Live viewer counts, a meeting's detail over HTTP, SDK events sent to the log service. */
@RunWith(RobolectricTestRunner::class)
class MeetingLiveDetailUploadTest {

    @After
    fun tearDown() {
        // The viewer counts persist on the server object, so they are cleared so that each test
        // counts from zero.
        MeetingApiServer.liveViewers.clear()
        MeetingManagerHolder.clientConfig = null
    }

    @Test
    fun viewerJoinAndLeaveAreCountedAndFailuresToasted() {
        val counts = ArrayList<Long>()
        val callback = object : NetworkCallback<LiveNumChangeResult>() {
            // Only successes are recorded; a failed call adds nothing to counts.
            override fun handleSuccess(t: LiveNumChangeResult) {
                counts.add(t.onlineNum)
            }
        }
        MeetingLiveApi.updateUserNum("join", "b1", "l1", callback)
        MeetingLiveApi.updateUserNum("join", "b1", "l1", callback)
        MeetingLiveApi.updateUserNum("quit", "b1", "l1", callback)
        // Trace: a join takes 0 to 1, the next join takes 1 to 2, and the quit takes 2 back to 1.
        assertEquals(listOf(1L, 2L, 1L), counts)

        // An empty bizId is rejected, so counts stays at three entries.
        MeetingLiveApi.updateUserNum("join", "", "l1", callback)
        assertEquals(3, counts.size)
        assertEquals("bizId and liveUuid are required", ShadowToast.getTextOfLatestToast())
        // The tracked record carries both the path and the 400 status.
        assertTrue(CloudTracker.records.any { it.contains("/gov/live/join") && it.contains("400") })
    }

    @Test
    fun detailResponseReachesTheListenerAndErrorsToast() {
        val results = ArrayList<Pair<Boolean, MeetingDetail?>>()
        val listener = object : MeetingDetailListener {
            override fun onMeetingDetail(isSuccess: Boolean, meetingDetail: MeetingDetail?) {
                results.add(isSuccess to meetingDetail)
            }
        }
        // onResponse is called directly with hand-built responses, so no network is used.
        val callback = MeetingDetailUseCase.MeetingDetailCallback(MeetingDetailUseCase(), listener)
        // The body's data holds meetingCode and meetingName; meetingName is read back below.
        callback.onResponse(call(), response(200, "{\"data\":{\"meetingCode\":\"c1\",\"meetingName\":\"Weekly\"}}"))
        callback.onResponse(call(), response(500, "{}"))
        // Idled before the toast check so that a toast posted to the main looper appears.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(results[0].first)
        assertEquals("Weekly", results[0].second!!.meetingName)
        assertFalse(results[1].first)
        assertNull(results[1].second)
        // The toast text includes the status code.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"))
    }

    @Test
    fun anEmptyOrNonJsonDetailIsReportedAsAFailure() {
        val results = ArrayList<Pair<Boolean, MeetingDetail?>>()
        val listener = object : MeetingDetailListener {
            override fun onMeetingDetail(isSuccess: Boolean, meetingDetail: MeetingDetail?) {
                results.add(isSuccess to meetingDetail)
            }
        }
        val callback = MeetingDetailUseCase.MeetingDetailCallback(MeetingDetailUseCase(), listener)
        // A 200 with an empty body fails with a null detail, the same as the HTML body after it.
        callback.onResponse(call(), response(200, ""))
        callback.onResponse(call(), response(200, "<html>busy</html>"))
        assertEquals(listOf(false to null, false to null), results)
    }

    @Test
    fun eventsGoToTheLogServiceNamedByTheToken() {
        val sent = CopyOnWriteArrayList<Request>()
        // The interceptor records each request and answers with a canned 200, so nothing reaches
        // the network.
        MeetingManagerHolder.clientConfig = OkHttpClient.Builder().addInterceptor { chain ->
            sent.add(chain.request())
            response(200, "", chain.request())
        }.build()
        val printer = InternalLoggerPrinterImpl(false, null, false)

        // A config without logServiceEndpoint is rejected, even though it has a project and a
        // logstore.
        assertFalse(printer.isSlsEnabled("{\"project\":\"p\",\"logstore\":\"l\"}"))
        assertTrue(printer.isSlsEnabled("{\"project\":\"p\",\"logstore\":\"l\",\"logServiceEndpoint\":\"e\"}"))
        // The request may be sent from another thread, so the test polls for up to five seconds;
        // the copy-on-write list lets that thread add while this one reads.
        printer.logEvent("m", "ev", "a", mapOf("k" to "v"))
        val deadline = System.currentTimeMillis() + 5000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val url = sent.single().url()
        // The host is the project, a dot, then the endpoint: "p" and "e" give "p.e".
        assertEquals("p.e", url.host())
        // The path carries the logstore: "l" gives /logstores/l/track.
        assertEquals("/logstores/l/track", url.encodedPath())
        // Event properties become query parameters alongside module, value, project and agent.
        assertEquals("v", url.queryParameter("k"))
        assertEquals("m", url.queryParameter("module"))
        assertEquals("ev", url.queryParameter("value"))
        // The project parameter is "ecology", not the config's "p"; the config's project appears
        // only in the host.
        assertEquals("ecology", url.queryParameter("project"))
        assertEquals("a", url.queryParameter("agent"))
    }

    /**
     * The call is never executed; onResponse only needs one to be passed.
     */
    private fun call() = OkHttpClient().newCall(Request.Builder().url("http://localhost/detail").build())

    /**
     * The message is "OK" for 200 and "Server Error" otherwise. The request defaults to the detail
     * URL, and the interceptor passes in its own request so the response matches the chain.
     */
    private fun response(code: Int, body: String, request: Request = Request.Builder().url("http://localhost/detail").build()) =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(if (code == 200) "OK" else "Server Error")
            .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()
}
