package unnamed

import android.os.Bundle

/** Opens a URL or a mini-app (by app id, with start parameters) in the web container. */
interface UrlOpener {
    fun open(url: String)

    fun open(appId: String, params: Bundle)

    /** Opens the URL; nothing for none. */
    fun openUrl(url: String?) {
        if (url != null) open(url)
    }

    /** Adds a module's JS API router to the web container. */
    fun registerHandler(router: ApiRouter)

    /** Adds a module's JS API service to the web container. */
    fun registerJsApi(service: JsApiService)
}
