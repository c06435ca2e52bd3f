package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Claims intents whose data host and path exactly match an allowed route, case-sensitively, and
 * reports them handled without further action.
 */
object AvMeetingEntranceProcessor : ProcessorInterface {
    private val ALLOWED_ROUTES = listOf(
        "taurusclient" to "/action/avmeeting/live"
    )

    override fun canHandle(context: Context, intent: Intent): Boolean {
        val uri = intent.data
        return uri?.matchesRoute() ?: false
    }

    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        callback.onResult(true)
    }

    /**
     * Sorts after every processor with a priority above -2.
     */
    override fun priority(): Int = -2

    private fun Uri.matchesRoute(): Boolean {
        return ALLOWED_ROUTES.any { (host, path) ->
            host.equals(this.host, ignoreCase = false) && path.equals(this.path, ignoreCase = false)
        }
    }
}
