/*
 * Base for a permission request that holds the activity weakly, plus a listener and a request
 * code; subclasses supply the permissions and a reason resource.
 */
package unnamed

import android.support.v4.app.FragmentActivity

import java.lang.ref.WeakReference

abstract class PermissionRequester(
    activity: FragmentActivity,
    val listener: PermissionListener,
    val requestCode: Int
) {

    private val permissions: ArrayList<String> = ArrayList()
    private val activityRef: WeakReference<FragmentActivity>

    abstract fun getPermissionReason(): Int

    val activity: FragmentActivity?
        get() = activityRef.get()

    val requestPermissions: ArrayList<String>
        get() {
            // Each read runs fillPermissions on the same retained list and returns that list
            // itself.
            fillPermissions(permissions)
            return permissions
        }

    protected abstract fun fillPermissions(permissionList: MutableList<String>)

    init {
        activityRef = WeakReference(activity)
    }
}
