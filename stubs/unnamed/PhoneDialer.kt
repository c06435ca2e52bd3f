// Stand-in for the phone dialer host: records the numbers it was asked to dial.
package unnamed

import android.content.Context

object PhoneDialer {
    val dialed = ArrayList<String?>()

    @JvmStatic
    fun dial(context: Context, phoneNumber: String?) {
        dialed.add(phoneNumber)
    }
}
