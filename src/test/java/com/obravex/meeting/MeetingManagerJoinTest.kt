/*
 * Runs a full join against in-process meeting and signalling servers and checks what the manager
 * reports. The top-level helpers are shared with other tests. joinOnServer asks the meeting server
 * for join info, stores it in joinInfo, grants the audio permission and joins; idleUntil then
 * pumps the main looper until the manager says it is joined. joinParams reads joinInfo, so it
 * works only after a joinOnServer call. The test then adds a second member, tries an unknown code,
 * checks the join-in-progress responder and the status observer, and mutes the publisher.
 */
package com.obravex.meeting

import android.os.Looper
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.impl.manager.JoinInProgressResponder
import com.obravex.meeting.impl.manager.MeetingStatusObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import unnamed.EglBaseHolder
import unnamed.LocalHttpClient
import unnamed.MeetingApiServer
import unnamed.MeetingCallbackAdapter
import unnamed.MeetingClient
import unnamed.MeetingManager
import unnamed.MeetingParams
import unnamed.MuteAllCallback
import kotlin.reflect.KProperty

/** Idles the main looper until [done] holds: the meeting's signalling runs on background threads. */
internal fun idleUntil(done: () -> Boolean) {
    // 15-second deadline. If done never holds, the loop ends and the caller's asserts fail, so the
    // test does not hang.
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets background signalling threads post their results before the next
        // idle runs them.
        Thread.sleep(20)
    }
    // One last idle, so callbacks posted just as the condition turned true still run before the
    // caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Join info from the most recent joinOnServer call. It is null until then, which makes joinParams
 * throw.
 */
private var joinInfo: CreateMeetingResp? = null

/** The join parameters with the token and signalling domain the meeting server hands out for [code]. */
internal fun joinParams(code: String, memberUuid: String, userId: String): Map<String, *> {
    // Token and domain come from whichever meeting was queried last, even when code names a
    // different meeting. The unknown-code case below depends on this.
    val info = joinInfo!!
    return MeetingParams.Builder(RuntimeEnvironment.getApplication(), code).setEglBase(EglBaseHolder()).setMeetingCode(code)
        .setMemberUuid(memberUuid).setUserId(userId).setMeetingToken(info.meetingToken!!).setMeetingDomain(info.meetingDomain!!).setSecureTransport(false).build()
}

/** A manager joined, over the signalling server, to meeting [code] (a new one held by the meeting server by default). */
internal fun joinOnServer(callback: MeetingCallbackAdapter, userId: String, code: String = MeetingApiServer.create("Weekly", "video", null).code,
                          manager: AMSDKMeetingManagerImpl = MeetingManager.create() as AMSDKMeetingManagerImpl): AMSDKMeetingManagerImpl {
    LocalHttpClient()
    // Parses the server's JSON answer for this code into CreateMeetingResp. memberUuid,
    // meetingToken and meetingDomain are read with !! afterwards, so a missing field fails there
    // with a NullPointerException.
    val info = JSON.parseObject(LocalHttpClient.answer("/gov/meeting/meetingInfoForJoin", mapOf("meetingCode" to code)), CreateMeetingResp::class.java)
    joinInfo = info
    // The audio recording permission is granted on the Robolectric application before joinMeeting
    // is called.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    manager.joinMeeting(joinParams(code, info.memberUuid!!, userId), callback)
    // Returns the manager whether or not the join finished within the deadline; callers check the
    // outcome themselves.
    idleUntil { manager.isMeetingJoined }
    return manager
}

/** The manager loaded by name joins, reports its status, and acts on the publisher. */
@RunWith(RobolectricTestRunner::class)
class MeetingManagerJoinTest {

    /**
     * Records statuses, errors and the join count, so the test can check both order and how often
     * each callback ran.
     */
    private class Recorder : MeetingCallbackAdapter() {
        val statuses = ArrayList<AMSDKMeetingStatus>()
        val errors = ArrayList<Pair<AMSDKErrorCode, String?>>()
        var joined = 0
        override fun onStatusChanged(status: AMSDKMeetingStatus) {
            statuses.add(status)
        }
        override fun onMeetingJoined() {
            joined++
        }
        override fun onFinished(code: AMSDKFinishCode, message: String?) {}
        override fun onError(code: AMSDKErrorCode, errorMsg: String?) {
            errors.add(code to errorMsg)
        }
        override fun onStatusChanged(member: MeetingClient, status: AMSDKStatusEvent) {}
        override fun onClientListChanged(clients: List<MeetingClient>, version: AMSDKClientListEvent) {}
    }

    @Test
    fun joinsThroughTheSignallingServerReportsStatusAndMutesThePublisher() {
        val recorder = Recorder()
        val manager = joinOnServer(recorder, "user-1")
        // The status list must be exactly joining then joined. The assert message carries any
        // recorded errors to explain a mismatch.
        assertEquals("errors ${recorder.errors}", listOf(AMSDKMeetingStatus.STATUS_JOINING, AMSDKMeetingStatus.STATUS_JOINED), recorder.statuses)
        assertEquals(1, recorder.joined)
        assertTrue(manager.meetingService is unnamed.MeetingWebSocketMessage)
        // The room id is the meeting uuid with a room- prefix; for example, uuid abc gives
        // room-abc.
        assertEquals("room-" + manager.meetingConfigs!!.joinConfig.meetingUuid, manager.meetingConfigs!!.roomId)
        val self = manager.memberManager.selfMemberUuid!!
        assertTrue(manager.onlineClients.any { (it as unnamed.MemberController).getUuidOrEmpty() == self })

        // A second member joins the same meeting: the first one's roster gets it from the signalling push.
        val other = joinOnServer(Recorder(), "user-2", manager.meetingConfigs!!.joinConfig.meetingUuid)
        val otherUuid = other.memberManager.selfMemberUuid!!
        // The second member reaches the first roster only through an asynchronous signalling push,
        // so the test polls until it appears.
        idleUntil { manager.onlineClients.any { (it as unnamed.MemberController).getUuidOrEmpty() == otherUuid } }
        assertEquals("user-2", manager.getClient(otherUuid)!!.userId)

        // A code the meeting server does not hold: the signalling server refuses the meeting info.
        val refused = Recorder()
        val stranger = MeetingManager.create() as AMSDKMeetingManagerImpl
        // Reuses the second member's uuid and the last join info, so only the meeting code differs
        // from a valid join.
        stranger.joinMeeting(joinParams("999999", other.memberManager.selfMemberUuid!!, "user-3"), refused)
        idleUntil { refused.errors.isNotEmpty() }
        assertEquals(AMSDKErrorCode.SIGNALING_ERROR, refused.errors.single().first)
        // A refused join leaves the manager idle and never calls onMeetingJoined.
        assertEquals(AMSDKMeetingStatus.STATUS_IDLE, stranger.status)
        assertEquals(0, refused.joined)
        // Cleared so that the next check can call single() on the responder's error alone.
        recorder.errors.clear()

        // The responder reports an invalid-invocation error with a please-wait message to the
        // callback it was given.
        JoinInProgressResponder(recorder).invoke()
        assertEquals(AMSDKErrorCode.INVALID_INVOCATION to "joining meeting, please wait", recorder.errors.single())

        val observer = MeetingStatusObserver(null, AMSDKMeetingStatus.STATUS_JOINED, manager as AMSDKMeetingManagerImpl)
        // A throwaway object supplies a real KProperty, so the delegate's setValue can be called
        // directly.
        val property = object : Any() { var s: AMSDKMeetingStatus = AMSDKMeetingStatus.STATUS_JOINED }
        // Changing the observed status from joined to rejoining notifies the callback through the
        // main looper, which is why the looper is idled before the check.
        observer.setValue(property, property::s as KProperty<*>, AMSDKMeetingStatus.STATUS_REJOINING)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AMSDKMeetingStatus.STATUS_REJOINING, recorder.statuses.last())

        // Muting the publisher goes through the manager to the media connection.
        var succeeded = 0
        manager.publisherClient!!.setStreamMuted(true, object : MuteAllCallback {
            override fun onSuccess() {
                succeeded++
            }
            override fun onFailure(code: String, message: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // The success callback runs exactly once, and only after the main looper has been drained.
        assertEquals(1, succeeded)
        assertTrue(manager.mediaConnection!!.isAudioMuted)
        assertFalse(manager.publisherClient!!.isAudioEnabled)
        // A null callback is accepted here, and the unmute takes effect without idling.
        manager.publisherClient!!.setStreamMuted(false, null)
        assertTrue(manager.publisherClient!!.isAudioEnabled)
    }
}
