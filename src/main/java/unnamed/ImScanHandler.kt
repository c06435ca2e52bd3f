/*
 * Opens scan results that match the PathInterceptor path through the registered UrlOpener and
 * reports true on the callback. Without a UrlOpener it reports false with the result unchanged.
 */
package unnamed

/** Scanned join-group QR codes (path /group/join_group_apply.html): opened in the web container. */
class ImScanHandler : PathInterceptor("/group/join_group_apply.html") {
    override val priority: Int
        get() = 20

    override val name: String
        get() = "ImScanHandler"

    override fun scan(result: String, callback: InterceptCallback) {
        val urlOpener = ServiceLocator2.get(UrlOpener::class.java)
        if (urlOpener == null) {
            callback.onResult(false, result)
            return
        }
        urlOpener.openUrl(result)
        callback.onResult(true, result)
    }
}
