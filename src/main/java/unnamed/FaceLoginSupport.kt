package unnamed

import android.content.pm.PackageManager

/** Whether this device can do face login: it needs a front camera. */
object FaceLoginSupport {
    val checker: Checker = Checker()

    class Checker {
        val isSupported: Boolean
            get() = AppContextHolder.getContext().packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
    }
}
