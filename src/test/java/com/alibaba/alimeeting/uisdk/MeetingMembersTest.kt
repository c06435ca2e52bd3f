/*
 * Runs two or more members of one meeting against the in-process MeetingApiServer. Account 7
 * starts a meeting through the Meetings tab UI, and other accounts join the same code with
 * joinOnServer, each observed by a Member listener. The code field must be set before meeting() or
 * status() is called, either by startFromMeetingsTab or directly, because both read the server's
 * meetings map by it. The tests act on one side, then check the other side's listener or client
 * state and the server's member records. tearDown resets the session manager and clears the
 * server's meetings between tests.
 */
package com.alibaba.alimeeting.uisdk

import android.os.Looper
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.idleUntil
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import com.obravex.meeting.joinOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import unnamed.Callback2
import unnamed.CallbackError
import unnamed.DeviceManager
import unnamed.MeetingApi
import unnamed.MeetingApiServer
import unnamed.MeetingClient
import unnamed.MeetingEventAdapter
import unnamed.MeetingSessionManager
import unnamed.R
import unnamed.ServiceLocator
import java.time.Duration

/** Two members of one meeting, the server's state and its pushes. */
@RunWith(RobolectricTestRunner::class)
class MeetingMembersTest {

    /**
     * Keeps the last finish code and every chat text delivered to one member. Both start empty
     * (null and no entries), so tests can wait for them to change.
     */
    private class Member : MeetingEventAdapter() {
        var finished: AMSDKFinishCode? = null
        val chat = ArrayList<String?>()
        override fun onFinished(code: AMSDKFinishCode, message: String?) {
            // Only the latest code is kept; a second finish would overwrite the first.
            finished = code
        }
        override fun onChatMessage(msg: AMSDKChatMessage, sender: MeetingClient?) {
            // The text is stored as delivered, possibly null, which is why the list holds String?.
            chat.add(msg.text)
        }
    }

    @After
    fun tearDown() {
        // Resetting the session manager and clearing meetings keeps joined sessions and server
        // records from carrying into the next test.
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
    }

    /** Account 7 starts a new meeting from the Meetings tab; the screen joins it. */
    private fun startFromMeetingsTab(): AvMeetingNewSessionActivity {
        // openMeetingsTab gives the home activity and the tab's page. The session screen's intent
        // is read from home's started-activity queue.
        val (home, page) = openMeetingsTab()
        page.findViewById<android.view.View>(R.id.meeting_home_create).performClick()
        // Item 1 of the latest alert dialog's list is chosen. The activity it starts is built next
        // as the session screen.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val screen = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Meeting permissions are granted before the join is awaited on the next line.
        grantMeetingPermissions(screen)
        idleUntil { screen.sessionViewModel.joinedMeeting.value == true }
        // The meeting code is read from the join config only once joinedMeeting is true. It is
        // stored so meeting() and status() can look up this meeting on the server.
        code = screen.sessionViewModel.joinConfig.meetingCode
        return screen
    }

    /**
     * Empty until a test sets it. meeting() on an empty or unknown code fails at the !!.
     */
    private var code = ""

    private fun meeting() = MeetingApiServer.meetings[code]!!

    /**
     * Null when the user has no record or its acceptStatus is null. With duplicate records for one
     * id, the first one wins.
     */
    private fun status(userId: String) = meeting().members.firstOrNull { it.userId == userId }?.acceptStatus

    @Test
    fun membersShowWithTheirHostAndALeaveReachesTheOthers() {
        val screen = startFromMeetingsTab()
        val vm = screen.sessionViewModel
        val manager = vm.clientManager as AMSDKMeetingManagerImpl
        // The signed-in account 7 is the creator, is recorded online on the server and is the
        // local participant.
        assertEquals("7", vm.meetingConfig.meetingCreatorInfo?.userId)
        assertEquals("online", status("7"))
        assertEquals("7", vm.findLocalParticipant()!!.userId)

        // Account 8 joins by the same code with its own listener. The returned object is 8's side
        // of the meeting, used later to act as 8.
        val other = joinOnServer(Member(), "8", code)
        idleUntil { vm.participantList.value?.size == 2 }
        // After the list reaches two, the main looper is also run 2 seconds ahead before
        // memberItems is read, so work posted with delays up to then has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(setOf("7", "8"), vm.memberItems.value!!.map { it.userId }.toSet())
        // No one shares a screen, so there is no screen-share item.
        assertNull(vm.screenShareItem)
        // The creator hosts, for itself and for the member who came later.
        assertTrue(other.hostManager.isHostClient(manager.memberManager.selfMemberUuid!!))
        // A meeting shows its main speaker first.
        assertTrue(vm.meetingConfig.isMainSpeakerMode())
        // The first member item is marked as some kind of main speaker, anything but NO_SPEAKER.
        assertTrue(vm.memberItems.value!![0].mainSpeakerType != MainSpeakerType.NO_SPEAKER)
        // The speaker switched on is the route the screen reports.
        val devices = DeviceManager.getManager(RuntimeEnvironment.getApplication())
        // Switching the speaker off and then on leaves it on. The view model's reported audio
        // route must then be SPEAKER_PHONE.
        devices.enableSpeaker(false)
        devices.enableSpeaker(true)
        assertEquals(AudioDeviceType.SPEAKER_PHONE, vm.audioDeviceType.value)

        other.leaveMeeting()
        // Once 8 leaves, the local list drops back to one. The server keeps 8's record but marks
        // it "leave".
        idleUntil { vm.participantList.value?.size == 1 }
        assertEquals(1, vm.participantList.value!!.size)
        assertEquals("leave", status("8"))
    }

    /** A dial-in member (no user id, not being called) on the server's list: the list still loads, with it. */
    @Test
    fun aMemberWithoutAUserIdIsListed() {
        val vm = startFromMeetingsTab().sessionViewModel
        // The added record has a name and status but no userId, so status() and userId lookups
        // never match it. It goes straight into the server's list before 8 joins.
        meeting().members.add(MemberListResp.Member().apply { userName = "Phone"; acceptStatus = "online" })
        joinOnServer(Member(), "8", code)
        idleUntil { vm.participantList.value?.size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The dial-in row is found by userName, since it has no user id.
        assertTrue(vm.memberItems.value!!.any { it.member.userName == "Phone" })
    }

    @Test
    fun aHangUpRemovesTheMemberAndTellsIt() {
        val screen = startFromMeetingsTab()
        val vm = screen.sessionViewModel
        val eight = Member()
        joinOnServer(eight, "8", code)
        idleUntil { vm.participantList.value?.size == 2 }

        // A member not in the meeting cannot be removed: an error answer, nothing changes.
        var error: CallbackError? = null
        // members is set to an id not in the meeting. error is asserted right after the call with
        // no looper idle, so the callback is expected before queryMembers returns.
        ServiceLocator.getService(MeetingApi::class.java)!!.queryMembers(CreateMeetingSetting.createSetting(code).apply { members = "nobody" },
            object : Callback2<MemberListResp> {
                override fun onSuccess(data: MemberListResp?) {}
                override fun onError(e: CallbackError?) {
                    error = e
                }
            })
        assertEquals("404", error?.errorCode)
        // Both existing members are still online, so the failed request changed nothing.
        assertEquals(listOf("online", "online"), meeting().members.map { it.acceptStatus })

        // The host hangs member 8 up: it is out of the meeting, off the list, and told.
        vm.releaseParticipant(vm.participantList.value!!.first { !it.isLocal })
        // Waits for both effects of the hang-up: 8's listener has a finish code, and the local
        // list is back to one.
        idleUntil { eight.finished != null && vm.participantList.value?.size == 1 }
        assertEquals(AMSDKFinishCode.KICKED_OUT, eight.finished)
        // Unlike a leave, a hang-up removes the member's record from the server, so only 7
        // remains.
        assertEquals(listOf("7"), meeting().members.map { it.userId })
        assertEquals("8", screen.meetingOperateViewModel.removedUserIdLive.value)

        // Member 9 hangs me up: my meeting ends as removed.
        val nine = joinOnServer(Member(), "9", code)
        idleUntil { vm.participantList.value?.size == 2 }
        (nine.getClient((vm.clientManager as AMSDKMeetingManagerImpl).memberManager.selfMemberUuid) as unnamed.MemberController).hangUp(null)
        // 9 hangs up the client that stands for 7 on 9's side. 7's finish code then becomes
        // KICKED_OUT, and removedUserIdLive names 7.
        idleUntil { vm.getFinishCodeLiveData().value != null }
        assertEquals(AMSDKFinishCode.KICKED_OUT, vm.getFinishCodeLiveData().value)
        assertEquals("7", screen.meetingOperateViewModel.removedUserIdLive.value)
    }

    @Test
    fun chatOptionsAndTheEndReachTheOthers() {
        val screen = startFromMeetingsTab()
        val operate = screen.meetingOperateViewModel
        val eight = Member()
        val other = joinOnServer(eight, "8", code)
        idleUntil { screen.sessionViewModel.participantList.value?.size == 2 }

        // My chat message reaches member 8.
        screen.sessionViewModel.clientManager.sendChatMessage(AMSDKChatMessage().apply { text = "hi" }, null)
        // 8's Member listener collects the text sent from the screen's client manager.
        idleUntil { eight.chat.isNotEmpty() }
        assertEquals(listOf("hi"), eight.chat)
        // ... and member 8's reaches the listeners of my screen's session.
        val mine = Member()
        // A second listener is joined to the screen's session holder, together with the screen's
        // device listener, so a message from 8 can be seen on 7's side.
        screen.sessionViewModel.meetingSessionHolder.join(mine, screen.sessionViewModel.deviceListener)
        other.sendChatMessage(AMSDKChatMessage().apply { text = "hello" }, null)
        idleUntil { mine.chat.isNotEmpty() }
        assertEquals(listOf("hello"), mine.chat)

        // Options the host switches come back as the meeting's pushes.
        operate.updateConfigItem("allNoTalk", "on")
        operate.updateMemberConfigItem("8", "memberCamera", "off")
        // Only memberCameraLive is waited on. allNoTalkLive is asserted right after, so its push
        // is expected to have arrived by then as well.
        idleUntil { operate.memberCameraLive.value != null }
        assertEquals(true, operate.allNoTalkLive.value)
        // The member camera push carries the member id and the state, with "off" arriving as
        // false.
        assertEquals(kotlin.Pair("8", false), operate.memberCameraLive.value)

        // Member 8 ends the meeting: it is over, and the screen hears it.
        other.finishMeeting()
        // The wait covers both the end flag and the local list dropping to 7 alone. The server's
        // meeting is then marked finished.
        idleUntil { operate.meetingEndLive.value == true && screen.sessionViewModel.participantList.value?.size == 1 }
        assertEquals(true, operate.meetingEndLive.value)
        assertTrue(meeting().finished)
    }

    @Test
    fun micCameraMuteAllAndACallReachTheOthers() {
        val screen = startFromMeetingsTab()
        val vm = screen.sessionViewModel
        val manager = vm.clientManager as AMSDKMeetingManagerImpl
        val eight = joinOnServer(Member(), "8", code)
        idleUntil { vm.participantList.value?.size == 2 }
        // Each side's own member uuid is taken so the other side can look that member up.
        val me = manager.memberManager.selfMemberUuid!!
        val eightUuid = eight.memberManager.selfMemberUuid!!

        // My mic and camera buttons: member 8 sees them go off.
        screen.findViewById<android.view.View>(R.id.meeting_session_mic).performClick()
        // The mic and camera buttons are clicked on 7's screen.
        screen.findViewById<android.view.View>(R.id.meeting_session_camera).performClick()
        // findClient on 8's member manager gives 8's view of 7. The two clicks must show there as
        // audio muted and video disabled.
        val meThere = eight.memberManager.findClient(me)!!
        idleUntil { meThere.isAudioMuted && !meThere.isVideoEnabledFlag() }
        assertTrue(meThere.isAudioMuted)
        assertTrue(!meThere.isVideoEnabledFlag())

        // The host mutes all: member 8's mic goes off, for me and for itself.
        vm.muteAllParticipants()
        // Mute-all has to reach two places: 7's client for 8 and 8's own publisher client.
        idleUntil { manager.getClient(eightUuid)!!.isAudioMuted && eight.publisherClient!!.isAudioMuted }
        assertTrue(manager.getClient(eightUuid)!!.isAudioMuted && eight.publisherClient!!.isAudioMuted)

        // Member 8 leaves; unmuting it now is refused and changes nothing; calling it rings.
        eight.leaveMeeting()
        idleUntil { vm.participantList.value?.size == 1 }
        // 8's client can still be found after it leaves, but it is no longer online.
        val gone = manager.memberManager.findClient(eightUuid)!!
        val refused = ArrayList<String>()
        // Unmuting a member who has left is answered through onFailure with "404". The answer
        // arrives later, hence the wait before checking it.
        gone.muteAudio(false, object : unnamed.MuteAllCallback {
            override fun onSuccess() {}
            override fun onFailure(errCode: String, msg: String?) {
                refused.add(errCode)
            }
        })
        idleUntil { refused.isNotEmpty() }
        assertEquals(listOf("404"), refused)
        assertTrue(!gone.isOnlineNow)
        // 8 is called by cell phone while offline. The test waits for that client's isRaisingHand
        // to become true.
        manager.callMember(gone, com.obravex.meeting.api.member.AMSDKCallType.CELL_PHONE, null)
        idleUntil { gone.isRaisingHand }
        assertTrue(gone.isRaisingHand)
    }

    @Test
    fun declineTellsTheServerAndAnUnansweredCallTimesOut() {
        val app = RuntimeEnvironment.getApplication()
        AppLogin.signIn(7)
        // The third argument lists accounts 7 and 10. This test sets code itself instead of going
        // through startFromMeetingsTab.
        val meeting = MeetingApiServer.create("Sync", "video", "7,10")
        code = meeting.code
        // Running the main looper lets the confirm screen for the new meeting be started. Its
        // intent is the next started activity.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = Robolectric.buildActivity(VideoMeetingConfirmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        confirm.findViewById<android.view.View>(R.id.meeting_confirm_decline).performClick()
        // Declining records "refuse" for account 7 on the server.
        assertEquals("refuse", status("7"))

        // Setting 10's call expiry 1 ms in the past makes the call overdue. The page query is then
        // expected to report 10 as "notAnswer".
        meeting.members.single { it.userId == "10" }.callExpireTime = System.currentTimeMillis() - 1
        var members: List<MemberListResp.Member>? = null
        // members is read right after the call, so onSuccess is expected before it returns. A null
        // response or member list fails at the !! below.
        ServiceLocator.getService(MeetingApi::class.java)!!.queryMemberPage(CreateMeetingSetting.createSetting(meeting.code),
            object : Callback2<MemberListResp> {
                override fun onSuccess(data: MemberListResp?) {
                    members = data?.members
                }
                override fun onError(e: CallbackError?) {}
            })
        assertEquals("notAnswer", members!!.single { it.userId == "10" }.acceptStatus)
    }
}
