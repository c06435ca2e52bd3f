package unnamed

import android.app.Activity

/** Shows the gesture lock over [activity] when the user set one (provided by the lock bundle). */
interface GestureVerifier {
    fun verify(activity: Activity)
}
