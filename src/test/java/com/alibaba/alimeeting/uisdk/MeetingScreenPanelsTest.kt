/*
 * Exercises panels of the meeting session screen under Robolectric: the host options sheet,
 * sharing the live link to chats, the participant grid, a locked main-speaker tile and the
 * not-joined panel. Most tests create a meeting in MeetingApiServer and open it through open. open
 * builds a join config for user u1, starts it through MeetingSdk and waits until the session view
 * model reports joined. Live-link tests instead go through meetingWithMemberEight, seed three IM
 * conversations in the AIM engine and read sent messages back per conversation. tearDown resets
 * the session manager, the server's meetings, the share manager's data and the AIM engine, so
 * nothing crosses tests.
 */
package com.alibaba.alimeeting.uisdk

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.dinggov.ui.components.SettingItemView
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.MeetingConfigMap
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.avmeeting.impl.ui.fragment.MeetingOperateListFragment
import com.alibaba.taurus.avmeeting.impl.ui.widget.CallStateTextView
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.ContactPicker
import com.alibaba.taurus.im.share.ShareDialogActivity
import com.alibaba.wukong.im.adapter.message.content.LinkedContentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.EglBaseHolder
import unnamed.ImShareManager
import unnamed.MainSpeakerAdapter
import unnamed.MeetingApiServer
import unnamed.MeetingSdk
import unnamed.MeetingSessionManager
import unnamed.ParticipantItem
import unnamed.R
import java.time.Duration

/** The meeting screen's host options, participant grid, speaker tiles and not-joined panel. */
@RunWith(RobolectricTestRunner::class)
class MeetingScreenPanelsTest {

    @After
    fun tearDown() {
        MeetingSessionManager.reset()
        MeetingApiServer.meetings.clear()
        ImShareManager.getInstance().resetData()
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * options defaults to an empty MeetingConfigMap. The creator is set to u1, the same user the
     * config joins as, so the local user is the meeting's creator. The meeting id is "m-" followed
     * by the code, for example code 123456 gives m-123456.
     */
    private fun open(code: String, options: MeetingConfigMap = MeetingConfigMap()): AvMeetingNewSessionActivity {
        val app = RuntimeEnvironment.getApplication()
        val config = AliMeetingJoinConfig.Builder().withUserId("u1").withMeetingCode(code).withMeetingId("m-$code")
            .withMeetingName("Weekly").withMeetingConfigMap(options)
            .withMeetingCreatorInfo(CreateMeetingResp.Host().apply { userId = "u1" })
            .withMeetingDetailConfig(AliMeetingDetailConfig().apply { meetingCode = code }).build()
        // startMeeting starts the session activity. Its intent is taken off the shadow queue and
        // built into the screen.
        MeetingSdk.startMeeting(app, config)
        val activity = Robolectric.buildActivity(AvMeetingNewSessionActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        grantMeetingPermissions(activity)
        // The screen is returned only once joinedMeeting is true, so callers can use the session
        // straight away.
        com.obravex.meeting.idleUntil { activity.sessionViewModel.joinedMeeting.value == true }
        return activity
    }

    /**
     * userName repeats the id, so rows match either field. status is stored as the server's
     * acceptStatus string.
     */
    private fun member(id: String, status: String) = MemberListResp.Member().apply {
        userId = id
        userName = id
        acceptStatus = status
    }

    @Test
    fun hostOptionsSheetSendsTheSwitchedOption() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        val activity = open(meeting.code)
        // Tapping options adds the sheet as a fragment. Running the looper commits that
        // transaction, so the sheet can be found by its tag.
        activity.findViewById<View>(R.id.meeting_session_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag(AvMeetingNewSessionActivity.OPTIONS_TAG) as MeetingOperateListFragment
        val allSpeech = sheet.view!!.findViewById<SettingItemView>(R.id.settingItem1)
        // The all-speech switch starts off. Checking it must change the server meeting's config
        // right away, with no looper run in between.
        assertFalse(allSpeech.isBtnChecked)
        allSpeech.setBtnChecked(true)
        assertTrue(meeting.config.allMemberSpeech)
    }

    /**
     * Returns null when tapping options adds no sheet, as the non-host test expects. This is why
     * the cast is nullable.
     */
    private fun optionsSheet(screen: AvMeetingNewSessionActivity): MeetingOperateListFragment? {
        screen.findViewById<View>(R.id.meeting_session_options).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentByTag(AvMeetingNewSessionActivity.OPTIONS_TAG) as MeetingOperateListFragment?
    }

    /** The host turns live on in the options sheet and taps the live link's share: the picker opens (its intent). */
    private fun shareTheLiveLink(): Pair<AvMeetingNewSessionActivity, Intent> {
        // Only the screen is used here; meetingWithMemberEight's second value is dropped.
        val (screen, _) = meetingWithMemberEight()
        val sheet = optionsSheet(screen)!!
        // settingItem6 is the live switch. It must be visible, and checking it turns meetingToLive
        // on in the server's config at once.
        val live = sheet.view!!.findViewById<SettingItemView>(R.id.settingItem6)
        assertEquals(View.VISIBLE, live.visibility)
        live.setBtnChecked(true)
        assertEquals(true, MeetingApiServer.meetings[screen.sessionViewModel.joinConfig.meetingCode]!!.config.meetingToLive)
        // The server's "meetingToLive" push reaches the screen: the sheet opened again shows live on and its share row.
        com.obravex.meeting.idleUntil { screen.sessionViewModel.meetingConfig.isLiveOn }
        // The first sheet is dismissed and a new one opened, so the checks below see a sheet built
        // after the push arrived.
        sheet.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        val again = optionsSheet(screen)!!.view!!
        assertTrue(again.findViewById<SettingItemView>(R.id.settingItem6).isBtnChecked)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.live_link).visibility)
        // Three conversations are put into the conversation service keyed by AIMUserId("7", "d").
        // sent() reads messages back under the same key.
        val im = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        listOf("c1", "c2", "c3").forEach { im.PutConversation(AIMConversation(it, 2, 3)) }
        again.findViewById<View>(R.id.shareMeetingLiveUrl).performClick()
        // The share tap starts the contact picker. Its intent must carry the live-share select
        // scene.
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("audioVideo-liveShare", picker.getStringExtra(ContactSelectLauncher.EXTRA_SELECT_SCENE))
        return screen to picker
    }

    /**
     * Messages in conversation cid under the same IM key the conversations were seeded with; empty
     * if nothing was sent there.
     */
    private fun sent(cid: String) = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().getMessages(cid)

    @Test
    fun hostTurnsLiveOnAndSharesTheLiveLinkToTwoChats() {
        val (screen, pickerIntent) = shareTheLiveLink()
        val picker = ContactPicker.open(pickerIntent)
        // Only c1 and c3 are picked. c2 stays unpicked to show that nothing reaches a chat that
        // was not chosen.
        ContactPicker.tap(picker.findViewById(R.id.contact_select_list), "c1")
        ContactPicker.tap(picker.findViewById(R.id.contact_select_list), "c3")
        picker.findViewById<Button>(R.id.contact_select_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Done starts the share dialog activity. Its Send button is found among the children of
        // the content view's first child, by type and text.
        val dialog = Robolectric.buildActivity(ShareDialogActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        (dialog.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.first { it is Button && it.text == "Send" }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val code = screen.sessionViewModel.meetingConfig.meetingCode
        val app = RuntimeEnvironment.getApplication()
        // The expected card, in the order title, url, text, picUrl: the title formatted with the
        // meeting name, the live deep link carrying the meeting code, the content string, and an
        // empty picture url.
        val card = listOf(app.getString(R.string.avmeeting_live_card_title, screen.sessionViewModel.joinConfig.meetingName),
            "taurus://taurusclient/action/avmeeting/live?meetingUuid=$code", app.getString(R.string.avmeeting_live_card_content), "")
        // Each picked chat must hold exactly one message, and its custom content must decode to
        // that card.
        listOf("c1", "c3").forEach { cid ->
            val linked = LinkedContentImpl(sent(cid).single().content.customContent)
            assertEquals(card, listOf(linked.title(), linked.url(), linked.text(), linked.picUrl()))
        }
        assertTrue(sent("c2").isEmpty())
        // The last toast is the share-success string.
        assertEquals(app.getString(R.string.avmeeting_live_share_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun doneWithNobodyCheckedSendsNoLiveLink() {
        val picker = ContactPicker.open(shareTheLiveLink().second)
        picker.findViewById<Button>(R.id.contact_select_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence calls nextStartedActivity until it returns null, draining every queued
        // intent. None of them may be the share dialog.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(started.none { it.component?.className == ShareDialogActivity::class.java.name })
        assertTrue(listOf("c1", "c2", "c3").all { sent(it).isEmpty() })
    }

    @Test
    fun aMemberWhoIsNotTheHostGetsNoLiveSwitch() {
        // Account 8 made this meeting; 7 joins it by code on the Meetings tab: the options (and live switch) stay closed to 7.
        val other = MeetingApiServer.Meeting("300001", "uuid-300001", "Other", "video", "8").also { MeetingApiServer.meetings[it.code] = it }
        // optionsSheet gives null when tapping options opens no sheet for the joining user.
        assertNull(optionsSheet(meetingWithMemberEight(code = other.code).first))
    }

    @Test
    fun gridPagesFiveParticipantsAndPublishesTheLayout() {
        val activity = open(MeetingApiServer.create("Weekly", "video", null).code)
        val vm = activity.sessionViewModel
        val local = vm.findLocalParticipant()!!
        // Five items are set directly on memberItems, all wrapping the local participant with
        // members p1 to p5 online.
        vm.memberItems.value = (1..5).map { ParticipantItem(local, member("p$it", "online")) }
        // Running 100 ms of looper time lets the posted updates to the adapter and the layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The five items fill one page, so the adapter holds one item and onlineCount stays 1. The
        // published layout still has type grid and five cells.
        assertEquals(1, activity.participantAdapter.itemCount)
        assertEquals(1, vm.onlineCount.value)
        val layout = vm.remoteLayoutInfoLiveData.value!!.layout!!
        assertEquals("grid", layout.type)
        assertEquals(5, layout.cells.size)
    }

    @Test
    fun lockedSpeakerTileOffersUnlock() {
        val activity = open(MeetingApiServer.create("Weekly", "video", null).code)
        val vm = activity.sessionViewModel
        // A is marked as the locked speaker before the adapter is built.
        vm.lockUserId = "A"
        val adapter = MainSpeakerAdapter(EglBaseHolder(), vm)
        adapter.submitItems(listOf(ParticipantItem(null, member("A", "online"), MainSpeakerType.LOCK_SPEAKER),
            ParticipantItem(null, member("B", "online"))), 500)
        // A plain FrameLayout serves as the parent. The holder is created and bound directly, with
        // no RecyclerView around it.
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)

        // The container takes the 500 given to submitItems as its height.
        assertEquals(500, holder.container.layoutParams.height)
        val unlock = (0 until holder.container.childCount).map { holder.container.getChildAt(it) }
            .filterIsInstance<TextView>().first { it.text == activity.getString(R.string.avmeeting_unlock_one) }
        // The unlock text is found by its string among the container's children. Tapping it clears
        // lockUserId to the empty string.
        unlock.performClick()
        assertEquals("", vm.lockUserId)
    }

    @Test
    fun notJoinedMemberIsCalledAgain() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        // Inviting others is allowed in this meeting's options.
        val activity = open(meeting.code, MeetingConfigMap().apply { allowInviteOthers = true })
        val vm = activity.sessionViewModel
        // Two members: u2 has status "none" and u1 is online and is the local user. The panel must
        // list only u2.
        vm.memberListLiveData.value = MemberListResp().apply { members = mutableListOf(member("u2", "none"), member("u1", "online")) }
        shadowOf(Looper.getMainLooper()).idle()

        // The not-joined panel is added as a fragment under its tag once the list is set and the
        // looper has run.
        val panel = activity.supportFragmentManager.findFragmentByTag(AvMeetingNewSessionActivity.NOT_JOINED_TAG)!!
        val list = panel.view as RecyclerView
        // Measuring and laying out the list makes it attach its row, so getChildAt(0) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        // The row's invite button calls u2 again.
        row.findViewById<View>(R.id.call_to_invite).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the call, the server marks u2 calling and the row's state view shows calling. The
        // invite button is hidden but keeps its space (INVISIBLE), and a success toast shows.
        assertEquals("calling", meeting.members.first { it.userId == "u2" }.acceptStatus)
        assertEquals("calling", row.findViewById<CallStateTextView>(R.id.call_state).callState)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.call_to_invite).visibility)
        assertEquals(activity.getString(R.string.meeting_invite_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingANotJoinedMemberOffersTheCallTypes() {
        val meeting = MeetingApiServer.create("Weekly", "video", null)
        val activity = open(meeting.code, MeetingConfigMap().apply { allowInviteOthers = true })
        activity.sessionViewModel.memberListLiveData.value = MemberListResp().apply { members = mutableListOf(member("u2", "none")) }
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.supportFragmentManager.findFragmentByTag(AvMeetingNewSessionActivity.NOT_JOINED_TAG)!!.view as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        // Tapping the row itself, not its invite button, opens a list dialog with two call types.
        // Choosing item 1 makes the server mark u2 calling.
        list.getChildAt(0).performClick()
        val sheet = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(2, sheet.listView.adapter.count)
        shadowOf(sheet).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("calling", meeting.members.first { it.userId == "u2" }.acceptStatus)
    }
}
