package unnamed

import android.app.Activity

/** Calls a number with the phone's dialer. */
object PhoneHelper {

    @JvmStatic
    fun call(activity: Activity, number: String?) {
        if (!number.isNullOrEmpty()) {
            PhoneDialer.dial(activity, number)
        }
    }
}
