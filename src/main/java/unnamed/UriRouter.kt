package unnamed

import android.content.Context
import android.net.Uri

/** Opens an app URI (light apps, deep links) through the app's router. */
open class UriRouter {
    open fun open(context: Context, uri: Uri) {
        Router.get().route(uri).navigation(context)
    }
}
