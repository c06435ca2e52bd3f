/*
 * Requests camera and microphone access through PermissionRequester with its own request code and
 * a string resource that explains why.
 */
package unnamed

import android.support.v4.app.FragmentActivity

internal class MeetingPermissionRequest(activity: FragmentActivity, listener: PermissionListener) :
    PermissionRequester(activity, listener,
        // permission request code
        186
    ) {

    override fun fillPermissions(permissions: MutableList<String>) {
        // Both permissions are added only to an empty list, so any entries a caller already placed
        // there are left unchanged.
        if (permissions.isEmpty()) {
            permissions.add(android.Manifest.permission.CAMERA)
            permissions.add(android.Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun getPermissionReason(): Int {
        return R.string.meeting_permission_reason
    }
}
