/*
 * Posts the module's notifications on one high-importance channel, which the constructor creates
 * on API 26 and above. Text notices and invitations use fixed, distinct ids, so a new one of each
 * kind replaces the previous one of that kind instead of stacking. An invitation carries a
 * PendingIntent to VideoMeetingConfirmActivity built with its createIntent, and tapping it removes
 * the notification.
 */
package com.alibaba.taurus.avmeeting.impl.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import unnamed.R

/** Posts the meeting notifications: plain texts and invitations that open the confirm screen. */
class NotifyHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists keeps the importance already set for it, so
            // building the helper again does not reset the user's choice.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.video_meeting), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    fun notifyText(text: String?) {
        manager.notify(ID_TEXT, builder().setContentText(text).build())
    }

    /** The invitation; tapping it opens the confirm screen. [sound] plays the default alert. */
    fun notifyPayload(payload: VideoPayload, sound: Boolean) {
        val intent = VideoMeetingConfirmActivity.createIntent(context, payload)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later invitation's payload replaces the
        // extras of the earlier pending intent. Apps targeting API 31 or later must pass
        // FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = builder()
            .setContentText(context.getString(R.string.meeting_invite_text, payload.inviterName ?: "", payload.meetingName ?: ""))
            .setContentIntent(pending)
            .setAutoCancel(true)
        // Without the flag, no defaults are set, so the invitation posts with no default sound.
        if (sound) builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        manager.notify(ID_INVITE, builder.build())
    }

    /**
     * The shared base for both kinds: the channel, the system incoming-call icon and the meeting
     * title.
     */
    private fun builder() = NotificationCompat.Builder(context, CHANNEL)
        .setSmallIcon(android.R.drawable.sym_call_incoming)
        .setContentTitle(context.getString(R.string.video_meeting))

    companion object {
        private const val CHANNEL = "avmeeting"
        private const val ID_TEXT = 0x4d01
        private const val ID_INVITE = 0x4d02
    }
}
