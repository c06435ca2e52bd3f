package unnamed

import android.net.Uri

/** Receives what another app shared: text, or file URIs. */
interface ShareViewCallback {
    fun onShareText(text: String): Boolean

    fun onShareFiles(uris: List<Uri>): Boolean
}
