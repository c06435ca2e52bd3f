package unnamed

/**
 * Told whether the permissions a PermissionRequester asked for were all granted.
 */
interface PermissionListener {
    fun onPermissionResult(granted: Boolean)
}
