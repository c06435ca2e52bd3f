/*
 * Passes the intent on to ExternalEntranceUtils and reports its boolean result as the first
 * callback flag.
 */
package unnamed

import android.content.Context
import android.content.Intent

class ExternalIntentProcessor : IntentProcessor {
    override val tag: String
        get() = "ExternalIntentProcessor"

    override val hookPoint: String
        get() = "onCreate"

    override fun shouldHandle(context: Context, intent: Intent): Boolean = true


    override fun process(context: Context, intent: Intent , callback: (Boolean, Boolean, Intent) -> Unit ) {
        ExternalEntranceUtils.dispatchIntent(context, intent) {
            callback.invoke(it,false,intent)
        }
    }
}
