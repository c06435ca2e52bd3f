/*
 * Recognises push-notification entry links and routes the url stored in the intent's "action"
 * extra through Router, then reports to the callback whether it intercepted.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.taurus.R

class PushNotificationProcessor : ProcessorInterface {

    companion object {}

    override fun canHandle(context: Context, intent: Intent): Boolean {
        val uri = intent.data
        if (uri != null) {
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            // The scheme may be http, https, taurus or the configured taurus_scheme, but host and
            // path must match exactly. For example, path "/push_entrance/" with a trailing slash
            // fails.
            if (("http" == scheme || "https" == scheme ||
                        "taurus" == scheme || ConfigReader.getString(R.string.taurus_scheme) == scheme) &&
                "push.portal.example" == host && "/push_entrance" == path) {
                return true
            }
        }
        return false
    }

    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        val extras = intent.extras
        // intercept stays false when there are no extras or when parsing or routing throws. The
        // exception is logged, and the callback is still called exactly once.
        var intercept = false
        if (extras != null) {
            val actionUrl = extras.getString("action") // 跳转url
            try {
                Router.get().route(Uri.parse(actionUrl)).navigation(context)
                intercept = true // 只要路由成功，都拦截
            } catch (e: Exception) {
                Logger3.log(
                    "taurusHome", "PushNotificationProcessor", "navigate to " + actionUrl + " failed: " + "-- " + e.message
                )
            }
        }
        callback.onResult(intercept)
    }

}
