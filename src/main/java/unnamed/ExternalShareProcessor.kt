/*
 * Turns an incoming external share Intent into a share flow. It builds a ShareViewController from
 * the Activity, wraps it in an ExternalIntentHandler, and reports that handler's Boolean through
 * the callback. A send Intent relaunched from the recent-tasks history is answered with false
 * instead of being handled again. Any exception inside the try also yields false.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 外部分享处理器
 */
object ExternalShareProcessor : ProcessorInterface {

    override fun handle(
        context: Context,
        intent: Intent,
        callback: ProcessorInterface.ProcessCallback
    ) {
        val shareViewManager = ShareViewController(context as Activity)
        val externalIntentHandler = ExternalIntentHandler(shareViewManager as ShareViewCallback)
        try {
            Logger.info("Share", "ShareExternalIntentProcessor", "intent flag and:" + (intent.getFlags() and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))
            Logger.info("Share", "ShareExternalIntentProcessor", "intent flag:" + intent.getFlags())
            // Only the history flag bit is compared, so other flags don't matter. A null action
            // compares unequal and falls through to normal handling.
            if (intent.getFlags() and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
                && intent.getAction().equals(Intent.ACTION_SEND, true)
            ) {
                Logger.info("Share", "ShareExternalIntentProcessor", "此时是从任务栈里面出来的 且是分享,不需要处理")
                callback.onResult(false)
                return
            }
            callback.onResult(externalIntentHandler.handle(intent))
        } catch (e: Exception) {
            Logger.info("Share", "ShareExternalIntentProcessor", "分享异常:" + e.message)
            callback.onResult(false)
        }

    }

    override fun canHandle(context: Context, intent: Intent): Boolean {
        return true
    }

}
