package unnamed

import android.content.Context
import android.content.Intent

/**
 * The last of the outside-intent processors: takes any intent the others left and brings up the
 * app's launch page.
 */
object DefaultProcessor : ProcessorInterface {
    override fun priority(): Int = Int.MIN_VALUE

    override fun canHandle(context: Context, intent: Intent): Boolean = true

    override fun handle(context: Context, intent: Intent, callback: ProcessorInterface.ProcessCallback) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launch == null) {
            callback.onResult(false)
            return
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        callback.onResult(true)
    }
}
