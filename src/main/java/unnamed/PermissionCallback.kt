/*
 * Reports permission outcomes: a result string with an optional message, and a granted flag when a
 * permission changes.
 */
package unnamed

import com.obravex.meeting.api.host.AMSDKPermission

interface PermissionCallback {
    fun onPermissionResult(permission: AMSDKPermission, result: String, message: String?)
    fun onPermissionChanged(permission: AMSDKPermission, granted: Boolean)
}
