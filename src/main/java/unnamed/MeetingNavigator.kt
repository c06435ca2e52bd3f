/*
 * Builds and fires the intent that opens AvMeetingNewSessionActivity, with the join config as a
 * serializable extra under "JOIN_MEETING_CONFIG". startMeetingActivity passes its context to
 * createMeetingIntent and does nothing when the context is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig
import java.io.Serializable

class MeetingNavigator {
    companion object {

        fun startMeetingActivity(joinConfig: AliMeetingJoinConfig, context: Context?) {
            if (context != null) {
                context.startActivity(createMeetingIntent(joinConfig, context))
            }
        }

        fun createMeetingIntent(joinConfig: AliMeetingJoinConfig, context: Context?): Intent {
            val intent = Intent(context, AvMeetingNewSessionActivity::class.java)
            // A non-Activity context, or none, has no task to launch into, so NEW_TASK is added;
            // from an Activity the screen joins the caller's task.
            if (context == null || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("JOIN_MEETING_CONFIG", joinConfig as Serializable)
            return intent
        }



    }




}
