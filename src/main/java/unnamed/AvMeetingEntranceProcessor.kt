/*
 * Sends links whose host and path match a listed pair to the live meeting screen, passing the
 * meetingUuid query value along. At priority -2 it is tried after any processor with a higher
 * priority.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.taurus.avmeeting.live.ui.MeetingLiveActivity

/**
 * Claims intents whose data host and path exactly match an allowed route, case-sensitively, and
 * opens the live viewer for the link's meetingUuid.
 */
object AvMeetingEntranceProcessor : ProcessorInterface {
    private val ALLOWED_ROUTES = listOf(
        "taurusclient" to "/action/avmeeting/live"
    )

    override fun canHandle(context: Context, intent: Intent): Boolean {
        val uri = intent.data
        // Intents without data are never claimed.
        return uri?.matchesRoute() ?: false
    }

    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        // A missing meetingUuid puts a null extra. NEW_TASK lets a non-Activity context start the
        // screen.
        context.startActivity(Intent(context, MeetingLiveActivity::class.java)
            .putExtra(MeetingLiveActivity.MEETING_UUID, intent.data?.getQueryParameter("meetingUuid"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        callback.onResult(true)
    }

    override fun priority(): Int = -2

    private fun Uri.matchesRoute(): Boolean {
        return ALLOWED_ROUTES.any { (host, path) ->
            host.equals(this.host, ignoreCase = false) && path.equals(this.path, ignoreCase = false)
        }
    }
}
