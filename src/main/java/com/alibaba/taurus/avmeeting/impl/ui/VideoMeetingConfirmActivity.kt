/*
 * Shows an invitation screen built from a serialized VideoPayload passed as an intent extra, and
 * lets the user join or decline. Join asks the MeetingApi service, looked up through
 * ServiceLocator, to join by the meeting code. Only on success does it build an
 * AliMeetingJoinConfig from the payload plus the server's config map and rate link, start the
 * meeting through MeetingSdk, and close. Decline fires updateMeeting without waiting for an answer
 * and closes at once. createIntent is the one place the payload extra is written, so start and
 * NotifyHelper's pending intent read the same key.
 */
package com.alibaba.taurus.avmeeting.impl.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.alibaba.alimeeting.uisdk.AliMeetingDetailConfig
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.dinggov.util.ToastUtil
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.LoginManager
import unnamed.MeetingApi
import unnamed.ServiceLocator
import unnamed.MeetingSdk
import unnamed.R

/** Asks whether to join the meeting of an invitation; Join opens the meeting screen. */
class VideoMeetingConfirmActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.getSerializableExtra(EXTRA_PAYLOAD) as? VideoPayload
        // A missing payload, or one with no meeting code, closes the screen before any layout is
        // set, so both button handlers can rely on a non-empty code (hence the !! below).
        if (payload == null || payload.meetingCode.isNullOrEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.activity_video_meeting_confirm)
        findViewById<TextView>(R.id.meeting_confirm_text).text =
            getString(R.string.meeting_invite_text, payload.inviterName ?: "", payload.meetingName ?: "")
        findViewById<Button>(R.id.meeting_confirm_join).setOnClickListener {
            val code = payload.meetingCode!!
            // The server's join answer carries the rate link, as a join from the Meetings tab does.
            ServiceLocator.getService(MeetingApi::class.java)?.joinMeeting(CreateMeetingSetting.createSetting(code), object : Callback2<CreateMeetingResp> {
                override fun onSuccess(resp: CreateMeetingResp?) {
                    // A null user id and meeting name become empty strings, and the meeting id
                    // falls back to the code when the payload has no UUID.
                    val config = AliMeetingJoinConfig.Builder()
                        .withUserId(LoginManager.getInstance().userId ?: "")
                        .withMeetingCode(code)
                        .withMeetingId(payload.meetingUuid ?: code)
                        .withMeetingName(payload.meetingName ?: "")
                        .withMeetingType(payload.meetingType)
                        .withMeetingConfigMap(resp?.configMap)
                        .withMeetingDetailConfig(AliMeetingDetailConfig().apply {
                            meetingCode = code
                            meetingUUID = payload.meetingUuid
                            rateLink = resp?.rateLink
                        })
                        .build()
                    MeetingSdk.startMeeting(this@VideoMeetingConfirmActivity, config)
                    // The screen closes only after the meeting has started, so a failed join
                    // leaves it open for another try or a decline.
                    finish()
                }

                // The toast shows the server's message and the screen stays open.
                override fun onError(error: CallbackError?) {
                    ToastUtil.show(this@VideoMeetingConfirmActivity, error?.errorMsg)
                }
            })
        }
        findViewById<Button>(R.id.meeting_confirm_decline).setOnClickListener {
            // The server marks the invitation refused.
            ServiceLocator.getService(MeetingApi::class.java)?.updateMeeting(CreateMeetingSetting.createSetting(payload.meetingCode!!))
            // The screen closes immediately without waiting for updateMeeting's result; if no
            // MeetingApi is registered, the ?. skips the call and the screen still closes.
            finish()
        }
    }

    companion object {
        private const val EXTRA_PAYLOAD = "payload"

        fun createIntent(context: Context, payload: VideoPayload): Intent =
            Intent(context, VideoMeetingConfirmActivity::class.java).putExtra(EXTRA_PAYLOAD, payload).apply {
                // From a non-Activity context, such as the application or NotifyHelper's context,
                // an activity can only start in a new task, so the flag is added there alone.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        @JvmStatic
        fun start(context: Context, payload: VideoPayload) {
            context.startActivity(createIntent(context, payload))
        }
    }
}
