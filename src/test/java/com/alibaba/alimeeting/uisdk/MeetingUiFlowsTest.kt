/*
 * Holds the shared helper grantMeetingPermissions and tests for participant ordering, back on the
 * loading page, the leave menu, the permission trampoline and AliMeetingJoinConfig.Builder
 * defaults. The meeting screen joins only after the DevicePermissionActivity it starts reports
 * both permissions granted. Every test that needs a joined screen therefore calls the helper right
 * after building the activity. openScreen skips the helper so the loading state and the trampoline
 * can be observed. tearDown resets MeetingSessionManager after each test.
 */
package com.alibaba.alimeeting.uisdk

import android.Manifest
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.alimeeting.uisdk.permission.DevicePermissionActivity
import com.obravex.meeting.impl.AMSDKMemberType
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.obravex.meeting.idleUntil
import unnamed.EglBaseHolder
import unnamed.MeetingEventAdapter
import unnamed.MeetingManager
import unnamed.MeetingParams
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager
import unnamed.MemberController
import unnamed.MemberMsg
import unnamed.R
import unnamed.SortedParticipantsLiveData

/**
 * The meeting screen asks camera and microphone through the permission trampoline before it joins:
 * the user grants both there (the system then holds them), as tests that open the screen do.
 */
internal fun grantMeetingPermissions(screen: android.app.Activity) {
    // Precondition: the screen's next started activity must be the trampoline; reading it consumes
    // that intent.
    val trampoline = Robolectric.buildActivity(DevicePermissionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
    val asked = shadowOf(trampoline).lastRequestedPermission
    // The permissions are granted in the shadow application before the result is delivered, so a
    // later permission check also passes; the grant array is sized to the number requested.
    shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
    trampoline.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    // Runs the work the result posts back to the screen; callers still wait for joinedMeeting
    // themselves.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Ordering, loading page, leave menu, device permissions, join config. */
@RunWith(RobolectricTestRunner::class)
class MeetingUiFlowsTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
    }

    @Test
    fun hostsAreSortedFirst() {
        // u2 joins as an inner member, host mode is enabled, and the host-online event names u2.
        // Its masterMemberInfo is itself an escaped JSON string, which makes u2 the host.
        val manager = com.obravex.meeting.joinOnServer(MeetingEventAdapter(), "user-1")
        manager.memberManager.dispatchUserMsg(2, listOf(MemberMsg("u2", memberType = AMSDKMemberType.MEMBER_INNER, roomType = "normal")))
        manager.innerStatus.isHostEnabled = true
        manager.hostManager.notifyHostOnlineEvent("{\"masterMemberInfo\":\"{\\\"memberUUID\\\":\\\"u2\\\"}\"}")

        val source = MutableLiveData<List<Participant>>()
        val sorted = SortedParticipantsLiveData(source)
        // The sorted LiveData needs an active observer before it follows its source.
        sorted.observeForever(Observer { })
        // The source lists the local member first and u2 second; sorting must move host u2 in
        // front.
        source.value = listOf(manager.memberManager.selfMemberUuid!!, "u2").map { Participant(manager.memberManager.findClient(it)!!, false) }
        assertEquals(listOf("u2", manager.memberManager.selfMemberUuid), sorted.value!!.map { (it.client as MemberController).getUuidOrEmpty() })
    }

    @Test
    fun backOnTheLoadingPageClosesWithoutJoining() {
        val activity = openScreen(newMeeting())
        // Without the permission grant the join never starts, so the screen stays on the loading
        // page.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("meeting_page") is MeetingLoadingFragment)

        // Back before the join finishes closes the screen, and neither the session manager nor the
        // client manager counts as joined.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertFalse(MeetingSessionManager.isMeetingJoined())
        assertFalse(activity.sessionViewModel.clientManager.isMeetingJoined)
    }

    private fun newMeeting() = unnamed.MeetingApiServer.create("Weekly", "video", null).code

    private fun openScreen(code: String): AvMeetingNewSessionActivity {
        val app = RuntimeEnvironment.getApplication()
        MeetingSdk.startMeeting(app, AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode(code).withMeetingId("m")
            .withMeetingName("Weekly").withMeetingDetailConfig(AliMeetingDetailConfig()).build())
        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun leaveButtonAsksThroughTheLeaveMenu() {
        val (activity, eight) = meetingWithMemberEight()
        val meeting = unnamed.MeetingApiServer.meetings[activity.sessionViewModel.joinConfig.meetingCode]!!
        activity.findViewById<View>(R.id.meeting_session_leave).performClick()
        // The host's menu: leave, or end for all.
        val sheet = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(2, sheet.listView.adapter.count)
        // Item 0 opens a confirm dialog tagged "leave_dialog" instead of leaving at once, so the
        // screen stays open.
        shadowOf(sheet).clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("leave_dialog") != null)
        assertFalse(activity.isFinishing)

        // OK leaves the meeting (the server and the other member hear it) and closes the screen.
        (ShadowAlertDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the other member's client sees only one online client.
        idleUntil { eight.onlineClients.size == 1 }
        assertTrue(activity.isFinishing)
        assertFalse(activity.sessionViewModel.clientManager.isMeetingJoined)
        // The server records member "7" as having left.
        assertEquals("leave", meeting.members.single { it.userId == "7" }.acceptStatus)
        assertEquals(1, eight.onlineClients.size)

        // Leaving again (the meeting service's release) is harmless: nothing is sent, nothing changes.
        unnamed.ServiceLocator2.getService(com.alibaba.taurus.avmeeting.api.AVMeetingInterface::class.java)!!.release()
        // The member statuses keep their order and values, leave then online.
        assertEquals(listOf("leave", "online"), meeting.members.map { it.acceptStatus })
    }

    @Test
    fun screenAsksCameraAndMicThroughTheTrampolineBeforeJoining() {
        val activity = openScreen(newMeeting())
        // assertNotEquals passes for both null and false, since joinedMeeting may not be set yet.
        assertNotEquals(true, activity.sessionViewModel.joinedMeeting.value)
        val trampoline = Robolectric.buildActivity(DevicePermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val asked = shadowOf(trampoline).lastRequestedPermission
        // The request code and the requested permissions are fixed; the same code is passed back
        // in the result.
        assertEquals(186, asked.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        trampoline.onRequestPermissionsResult(186, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        idleUntil { activity.sessionViewModel.joinedMeeting.value == true }
        // The trampoline finishes itself after passing the result on.
        assertTrue(trampoline.isFinishing)
        assertEquals(true, activity.sessionViewModel.joinedMeeting.value)
    }

    @Test
    fun joinConfigDefaultsAndRequiredName() {
        val config = AliMeetingJoinConfig.Builder().withUserId("u").withMeetingCode("c").withMeetingId("i")
            .withMeetingName("n").withSecurityTransport(true).withUseProvidedUserInfo(false).build()
        // Unset options get defaults: meetingType "video", and meetingConfigMap is non-null.
        assertEquals("video", config.meetingType)
        assertTrue(config.securityTransport)
        assertFalse(config.useProvidedUserInfo)
        assertTrue(config.meetingConfigMap != null)
        try {
            // A missing meeting name fails in build() with a NullPointerException; the
            // AssertionError thrown inside try is not caught by that handler.
            AliMeetingJoinConfig.Builder().withUserId("u").withMeetingCode("c").withMeetingId("i").build()
            throw AssertionError("expected NullPointerException")
        } catch (expected: NullPointerException) {
        }
    }
}
