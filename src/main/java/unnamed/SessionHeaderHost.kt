package unnamed

import android.app.Activity

/** The conversation list screen as its header plugins see it. */
interface SessionHeaderHost {
    val activity: Activity

    val isHeaderEnabled: Boolean

    /** The list's module type; 1 is the main message list, which shows the search bar. */
    val moduleType: Int

    val headerManager: SessionHeaderManager
}
