package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * Asks for runtime permissions: runs onGranted when all are held, else asks the user (the
 * activity hands its onRequestPermissionsResult to [onRequestPermissionsResult]) and runs
 * onGranted or onDenied by the answer. Without an activity to ask from, missing ones are denied.
 */
class PermissionRequest private constructor(private val context: Context, private val permissions: Array<String>) {
    private var granted: Runnable? = null
    private var denied: Runnable? = null

    fun onGranted(runnable: Runnable): PermissionRequest = apply { granted = runnable }

    fun onDenied(runnable: Runnable): PermissionRequest = apply { denied = runnable }

    fun request() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            granted?.run()
            return
        }
        if (context !is Activity) {
            denied?.run()
            return
        }
        val requestCode = synchronized(pending) {
            nextCode = nextCode % 200 + 1
            pending[nextCode] = this
            nextCode
        }
        ActivityCompat.requestPermissions(context, missing.toTypedArray(), requestCode)
    }

    fun start() = request()

    companion object {
        private val pending = HashMap<Int, PermissionRequest>()
        private var nextCode = 0

        @JvmStatic
        fun check(context: Context, permissions: Array<String>) = PermissionRequest(context, permissions)

        @JvmStatic
        fun create(context: Context, permissions: Array<String>) = PermissionRequest(context, permissions)

        /** Returns false when the request code is not one of this class's. */
        @JvmStatic
        fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
            val request = synchronized(pending) { pending.remove(requestCode) } ?: return false
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                request.granted?.run()
            } else {
                request.denied?.run()
            }
            return true
        }
    }
}
