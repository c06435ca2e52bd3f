// Stand-in for the app-upgrade host (version check against the store): finds no new version; it
// counts the checks asked of it.
package unnamed

import android.app.Activity

class VersionChecker {
    @Volatile
    var checkCount = 0
        private set

    fun checkNewVersion(activity: Activity, silent: Boolean) {
        checkCount++
        Logger3.info("taurusUpgrade", "VersionChecker", "no new version (silent=$silent) for $activity")
    }
}
