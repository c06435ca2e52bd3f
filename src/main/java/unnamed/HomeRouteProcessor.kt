/*
 * Lets routing continue when a user is logged in, and otherwise redirects to the home page. When
 * there is no login, it opens the home page as a fresh task and reports true.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

object HomeRouteProcessor : ProcessorInterface {
    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        val loginService = BundlePlatform.getService(LoginService::class.java)!!
        if (loginService.isLoggedIn()) {
            callback.onResult(false)
        } else {
            // CLEAR_TASK together with NEW_TASK clears the existing task under the home page.
            // Clearing the task needs both flags.
            Router.getInstance().build("/common/home.html").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            callback.onResult(true)
        }
    }

    override fun priority(): Int {
        return Int.MAX_VALUE
    }

    override fun canHandle(context: Context, intent: Intent): Boolean {
        return true
    }
}
