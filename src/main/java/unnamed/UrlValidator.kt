package unnamed

import android.net.Uri

/** A tab URL must be an http(s) address with a host. */
object UrlValidator {
    @JvmStatic
    fun isValid(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
