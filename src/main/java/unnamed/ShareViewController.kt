package unnamed

import android.app.Activity
import android.net.Uri
import java.util.ArrayList

/** Opens the share screen (route "/share/external.html") for what another app shared. */
class ShareViewController(private val activity: Activity) : ShareViewCallback {

    override fun onShareText(text: String): Boolean =
        Router.getInstance().build(SHARE_PATH).withString(EXTRA_TEXT, text).navigation(activity) != null

    override fun onShareFiles(uris: List<Uri>): Boolean {
        val postcard = Router.getInstance().build(SHARE_PATH)
            .with(android.os.Bundle().apply { putParcelableArrayList(EXTRA_FILES, ArrayList(uris)) })
        return postcard.navigation(activity) != null
    }

    companion object {
        const val SHARE_PATH = "/share/external.html"
        const val EXTRA_TEXT = "share_text"
        const val EXTRA_FILES = "share_files"
    }
}
