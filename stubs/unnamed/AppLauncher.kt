// Stand-in for the host that opens a downloaded file in another installed app: no such app here, so it tells the user.
package unnamed

import android.app.Activity
import android.widget.Toast

object AppLauncher {
    @JvmStatic
    fun launch(activity: Activity, mediaId: String, suffixes: String, notFoundText: String) {
        Toast.makeText(activity, notFoundText, Toast.LENGTH_SHORT).show()
    }
}
