package unnamed

/** A drive JS API handler whose methods are not part of this build: it accepts none; its page listener does nothing. */
class DiskFolderHandler : MessageHandler {
    val listener: WebAppStatusNotifier.WebAppStatusListener = object : WebAppStatusNotifier.WebAppStatusListener {}

    override fun getKeys(): List<String> = emptyList()

    override fun accepts(method: String): Boolean = getKeys().contains(method)

    override fun handle(method: String, request: ApiRequest, callback: ApiCallback?) {}
}
