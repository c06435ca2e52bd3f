package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web container's entry: keeps the modules' JS API routers for the page bridge and opens URLs
 * (a VIEW intent) and mini-apps (the light-app runtime, which has no host here: the open is logged).
 */
class UrlOpenerImpl : UrlOpener {
    private val routers = CopyOnWriteArrayList<ApiRouter>()

    override fun open(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            AppContextHolder.getContext().startActivity(intent)
        } catch (e: Exception) {
            Logger3.e("Web", "UrlOpener", "no page for $url")
        }
    }

    override fun open(appId: String, params: Bundle) {
        Logger3.i("Web", "UrlOpener", "open mini-app $appId page=${params.getString("page")} query=${params.getString("query")}")
    }

    override fun registerHandler(router: ApiRouter) {
        routers.add(router)
    }

    /** The JS methods the registered routers take, for the page bridge. */
    fun getAllKeys(): List<String> = routers.flatMap { it.getAllKeys() }

    /** A page's JS call goes to the first router that takes it; false when none does. */
    fun dispatch(method: String?, request: ApiRequest?, callback: ApiCallback?): Boolean =
        routers.any { it.dispatch(method, request, callback) }
}
