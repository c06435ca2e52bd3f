/*
 * Keeps one listener per request code. register stores it, and the matching result removes it and
 * reports once.
 */
package unnamed

/**
 * Hands the permission results DevicePermissionActivity receives to the requester waiting on
 * that request code.
 */
class PermissionCallbacks private constructor() {
    private val listeners = HashMap<Int, PermissionListener>()

    /**
     * Registering again with a request code that is already pending replaces the earlier listener.
     */
    fun register(requester: PermissionRequester) {
        listeners[requester.requestCode] = requester.listener
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Removing the entry means each registration reports at most once, and an unknown code is
        // ignored.
        val listener = listeners.remove(requestCode) ?: return
        // An empty grantResults array counts as denied.
        listener.onPermissionResult(grantResults.isNotEmpty() &&
                grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED })
    }

    companion object {
        @JvmStatic
        val instance = PermissionCallbacks()
    }
}
