/*
 * Turns meeting invitations into user-facing UI: a notification built by one NotifyHelper on the
 * application context, and the confirm screen. subscribeInvitations registers invitationReceiver
 * with IMService2; the receiver accepts only system messages whose bizChannel is inviteMeeting,
 * parses each payload as a VideoPayload and posts the notification and screen start to the main
 * thread. The public helpers can also be called directly.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import com.alibaba.taurus.avmeeting.impl.utils.NotifyHelper
import com.alibaba.taurus.im.base.idl.SysMsgModel

object MeetingNotifier {
    private val notifyHelper = NotifyHelper(DinggovAppContext.getApplication())

    @JvmStatic
    fun openConfirmActivity(context: Context, payload: VideoPayload) {
        VideoMeetingConfirmActivity.start(context, payload)
    }

    @JvmStatic
    fun notifyPayload(payload: VideoPayload) {
        notifyHelper.notifyPayload(payload, true)
    }

    @JvmStatic
    fun showNotification(text: String?) {
        // Null or empty text posts no notification.
        if (!TextUtils.isEmpty(text)) {
            notifyHelper.notifyText(text)
        }
    }

    /**
     * Meeting invitations arrive as IM system messages on "inviteMeeting" with a VideoPayload:
     * each posts the invitation notification and opens the confirm screen.
     */
    private val invitationReceiver = object : ListCallback<SysMsgModel> {
        override fun onStart() {}

        override fun accept(t: SysMsgModel): Boolean = "inviteMeeting" == t.bizChannel

        override fun onLoaded(list: List<SysMsgModel>) {
            for (model in list) {
                // Messages whose payload parses to null are skipped; the rest are handled one by
                // one.
                val payload = JSON.parseObject(model.payload, VideoPayload::class.java) ?: continue
                // Posting to the main looper puts both UI steps on the main thread whatever thread
                // delivers the list, and keeps notification before screen.
                Handler(Looper.getMainLooper()).post {
                    notifyPayload(payload)
                    openConfirmActivity(DinggovAppContext.getApplication(), payload)
                }
            }
        }
    }

    /** Listens for invitations on the IM service's system messages. */
    @JvmStatic
    fun subscribeInvitations() {
        // If no IMService2 is registered, no subscription is made.
        ServiceLocator2.get(IMService2::class.java)?.subscribe(SysMsgModel::class.java, invitationReceiver)
    }
}
