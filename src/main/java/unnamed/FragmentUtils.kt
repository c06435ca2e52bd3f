/*
 * Adds a fragment with no container to an activity, committing with state loss allowed, and moves
 * the work onto the UI thread when called from another thread.
 */
package unnamed

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils

fun addFragment(activity: FragmentActivity?, fragment: Fragment?, tag: String) {
    if (activity == null || fragment == null) {
        return
    }
    var usedTag = tag
    // An empty tag is replaced by fragment_ plus the simple class name, so a fragment of class Foo
    // is added as fragment_Foo.
    if (TextUtils.isEmpty(tag)) {
        usedTag = "fragment_" + fragment.javaClass.simpleName
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val t = usedTag
        activity.runOnUiThread {
            // The finishing and already-added checks run inside the posted block, so they see the
            // state when the transaction actually runs.
            if (!activity.isFinishing && !fragment.isAdded) {
                val transaction = activity.supportFragmentManager
                    .beginTransaction()
                transaction.add(fragment, t)
                transaction.commitAllowingStateLoss()
            }
        }
    } else {
        if (activity.isFinishing || fragment.isAdded) {
            return
        }
        val transaction = activity.supportFragmentManager
            .beginTransaction()
        transaction.add(fragment, usedTag)
        transaction.commitAllowingStateLoss()
    }
}
