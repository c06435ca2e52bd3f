package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.taurus.avmeeting.api.model.VideoPayload
import com.alibaba.taurus.avmeeting.impl.ui.VideoMeetingConfirmActivity
import com.alibaba.taurus.avmeeting.impl.utils.NotifyHelper

object MeetingNotifier {
    /**
     * Built once from the application context on first use, so it never holds an Activity.
     */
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
}
