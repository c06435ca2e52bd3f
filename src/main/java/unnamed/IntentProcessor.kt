/*
 * One chain step: tag sets its priority, hookPoint selects its run, and the chain advances only
 * when process calls back.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface IntentProcessor {
    val tag: String
    val hookPoint: String
    fun shouldHandle(context: Context, intent: Intent): Boolean
    fun process(
        context: Context,
        intent: Intent,
        callback: (Boolean, Boolean, Intent) -> Unit
    )
}
