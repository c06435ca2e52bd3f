/*
 * A process-wide singleton that reports whether audio goes to the speakerphone, asking the system
 * AudioManager on every call.
 */
package unnamed

import android.content.Context
import android.media.AudioManager

/** Reads the phone's audio route. */
class AudioDeviceManager private constructor(private val context: Context) {

    fun isSpeakerEnabled(): Boolean {
        // A missing service reads as speaker off.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.isSpeakerphoneOn
    }

    companion object {
        @Volatile
        private var instance: AudioDeviceManager? = null

        @JvmStatic
        fun getInstance(context: Context): AudioDeviceManager =
            instance ?: synchronized(this) {
                // The second check under the lock stops racing threads from building two
                // instances; the application context avoids holding an activity.
                instance ?: AudioDeviceManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
