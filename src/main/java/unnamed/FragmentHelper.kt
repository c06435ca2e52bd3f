/*
 * Adds a fragment that has no view container to an activity, from any thread. Null inputs, a
 * finishing activity or an already added fragment make it return without doing anything.
 */
package unnamed

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

fun addFragmentSafely(activity: FragmentActivity?, fragment: Fragment?, tag: String) {
    var tag = tag
    if (activity == null || fragment == null) {
        return
    }
    // An empty tag is replaced by a name built from the class, so a LoadingFragment gets
    // "fragment_LoadingFragment".
    if (TextUtils.isEmpty(tag)) {
        tag = "fragment_" + fragment.javaClass.simpleName
    }
    // Off the main thread the transaction is posted to the UI thread, and the finishing and
    // isAdded checks run inside the posted block, so they see the state at the time it runs.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val finalTag = tag
        activity.runOnUiThread {
            if (activity.isFinishing || fragment.isAdded) {
                return@runOnUiThread
            }
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(fragment, finalTag)
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // the add may then be lost if that state is restored.
            ft.commitAllowingStateLoss()
        }
    } else {
        if (activity.isFinishing || fragment.isAdded) {
            return
        }
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.add(fragment, tag)
        ft.commitAllowingStateLoss()
    }
}
