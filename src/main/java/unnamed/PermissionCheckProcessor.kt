/*
 * Requests storage and phone-state permissions through PermissionRequest and resumes the chain
 * from whichever of two Runnables the request runs. process itself never invokes the callback, so
 * the chain waits for the request's outcome.
 */
package unnamed

import android.content.Context
import android.content.Intent

class PermissionCheckProcessor : IntentProcessor {

    companion object {
        private val PERMISSIONS = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
        )
    }

    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    override fun process(context: Context, intent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        PermissionRequest
            .check(context, PERMISSIONS)
            .onGranted(PermissionGrantedRunnable(callback, intent))
            .onDenied(PermissionDeniedRunnable(callback, intent))
            .request()
    }

    private class PermissionGrantedRunnable(
        private val callback: (Boolean, Boolean, Intent) -> Unit,
        private val intent: Intent
    ) : Runnable {
        /**
         * The granted path continues with (false, false, intent), the same values the other
         * processors pass when they let the chain proceed.
         */
        override fun run() {
            Logger3.log("taurusHome", "PermissionCheckProcessor", "setTaskOnPermissionGranted")
            callback.invoke(false, false, intent)
        }
    }

    private class PermissionDeniedRunnable(
        private val callback: (Boolean, Boolean, Intent) -> Unit,
        private val intent: Intent
    ) : Runnable {
        /**
         * The denied path logs and then passes (true, true, intent) instead.
         */
        override fun run() {
            Logger3.log("taurusHome", "PermissionCheckProcessor", "setTaskOnPermissionDenied")
            callback.invoke(true, true, intent)
        }
    }

    override val tag: String
        get() = "PermissionCheckProcessor"

    override val hookPoint: String
        get() = "onCreateBlock"
}
