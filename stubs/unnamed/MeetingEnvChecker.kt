// Stand-in for the host's phone and microphone checks before a meeting: the phone is idle and the
// microphone free unless set otherwise.
package unnamed

import android.content.Context

class MeetingEnvChecker private constructor() {
    var phoneIdle = true
    var micAvailable = true

    fun isPhoneIdle(context: Context): Boolean = phoneIdle

    fun isMicAvailable(): Boolean = micAvailable

    companion object {
        @JvmStatic
        val instance = MeetingEnvChecker()
    }
}
