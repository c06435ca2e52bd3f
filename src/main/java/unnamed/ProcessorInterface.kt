package unnamed

import android.content.Context
import android.content.Intent

/**
 * A handler of intents that come from outside the app (see ExternalEntranceUtils): processors are
 * tried from the highest priority down until one reports true.
 */
interface ProcessorInterface {

    fun priority(): Int = 0

    fun canHandle(context: Context, intent: Intent): Boolean

    fun handle(context: Context, intent: Intent, callback: ProcessCallback)

    interface ProcessCallback {
        fun onResult(result: Boolean)
    }
}
