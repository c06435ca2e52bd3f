/*
 * Tests of MeetingSessionViewModel state after a real join. loadMembers builds the member items,
 * the locked speaker and the title; calling members get countdown timers that end in
 * callTimeoutLiveData; device-change events map to an AudioDeviceType. viewModel() follows the
 * same path as the screen tests: it creates a server meeting, calls MeetingSdk.startMeeting,
 * builds the screen, grants permissions, and returns the view model once joinedMeeting is true.
 * tearDown resets MeetingSessionManager so the joined session does not leak into the next test.
 */
package com.alibaba.alimeeting.uisdk

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.obravex.meeting.api.device.AMSDKMediaDeviceTransportType
import com.obravex.meeting.api.device.AMSDKMediaDeviceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MediaDevice
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager
import unnamed.R
import java.time.Duration

/** Member list, call countdown and audio route of the meeting screen's view model. */
@RunWith(RobolectricTestRunner::class)
class MeetingSessionStateTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
    }

    private fun viewModel(): MeetingSessionViewModel {
        val app = RuntimeEnvironment.getApplication()
        val code = unnamed.MeetingApiServer.create("Weekly", "video", null).code
        val config = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode(code).withMeetingId("m-$code")
            .withMeetingName("Weekly").withMeetingDetailConfig(AliMeetingDetailConfig()).build()
        MeetingSdk.startMeeting(app, config)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, intent).setup().get()
        grantMeetingPermissions(activity)
        com.obravex.meeting.idleUntil { activity.sessionViewModel.joinedMeeting.value == true }
        return activity.sessionViewModel
    }

    /**
     * Builds a server member whose name equals its id; lock is the lockStatus and expire the
     * callExpireTime, 0 by default.
     */
    private fun member(id: String, status: String, lock: String? = null, expire: Long = 0) = MemberListResp.Member().apply {
        userId = id
        userName = id
        acceptStatus = status
        lockStatus = lock
        callExpireTime = expire
    }

    @Test
    fun membersGiveTheLockedSpeakerHeaderAndTitle() {
        val vm = viewModel()
        vm.meetingConfig.mainSpeakerMode = true
        // With main-speaker mode on, member B's "lock" status should make B the all-lock speaker.
        vm.loadMembers(listOf(member("A", "online"), member("B", "online", "lock"), member("C", "leave")), true, 1)

        // B leads the items as the ALL_LOCK_SPEAKER header, and C with status "leave" is dropped.
        assertEquals("B", vm.allLockUserId)
        val items = vm.memberItems.value!!
        assertEquals(MainSpeakerType.ALL_LOCK_SPEAKER, items[0].mainSpeakerType)
        assertEquals("B", items[0].userId)
        assertTrue(items.none { it.userId == "C" })
        val app = RuntimeEnvironment.getApplication()
        // The title counts online members against all members: A and B online out of A, B and C
        // gives "Weekly", 2, 3.
        assertEquals(String.format(app.getString(R.string.avmeeting_meeting_name), "Weekly", 2, 3), vm.getMeetingTitleLiveData().value)

        // Locking A while B holds the all-lock leaves lockUserId empty.
        vm.lockParticipant("A")
        assertEquals("", vm.lockUserId)
    }

    @Test
    fun callingMemberTimesOutAfterItsCountdown() {
        val vm = viewModel()
        // The assertions expect A's countdown still pending after 2 s and ended after 4 s, with
        // its timer removed.
        vm.loadMembers(listOf(member("A", "calling", expire = 5000)), true, 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(vm.callingTimers.containsKey("A"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(true, vm.callTimeoutLiveData.value)
        assertTrue(vm.callingTimers.isEmpty())
    }

    @Test
    fun audioRouteFollowsTheDevice() {
        val vm = viewModel()
        // A USB audio output is reported as WIRED_HEADSET.
        vm.deviceListener.onDeviceChanged(true, MediaDevice("usb", "USB", AMSDKMediaDeviceType.TYPE_AUDIO_OUTPUT, AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_USB))
        assertEquals(AudioDeviceType.WIRED_HEADSET, vm.audioDeviceType.value)

        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Speakerphone is switched on in the system AudioManager before the built-in output event,
        // which is then expected to map to SPEAKER_PHONE.
        audio.isSpeakerphoneOn = true
        vm.deviceListener.onDeviceChanged(true, MediaDevice("spk", "Speaker", AMSDKMediaDeviceType.TYPE_AUDIO_OUTPUT, AMSDKMediaDeviceTransportType.TRANSPORT_TYPE_BUILT_IN))
        assertEquals(AudioDeviceType.SPEAKER_PHONE, vm.audioDeviceType.value)
    }
}
