/*
 * Routes web API calls by method name to a fixed list of seven handlers and gathers their keys.
 * The constructor also registers callbacks from some handlers, and DiskCacheDirs' cleanup, with
 * WebAppStatusNotifier so that they hear web app start and close.
 */
package unnamed

import android.text.TextUtils

class HandlerRegistry : ApiRouter {

    private val handlers = ArrayList<MessageHandler>()

    init {
        val upload = UploadMethodHandler()
        val preview = PreviewDiskFileHandler()
        val diskSpace = DiskSpaceHandler()
        val diskFolder = DiskFolderHandler()
        val notifyUpload = CompleteOperationHandler()
        val search = DiskSearchHandler()
        val share = DiskShareHandler()

        // List order decides dispatch: the first handler whose accepts returns true takes the
        // call, and later handlers are never asked.
        handlers.add(upload)
        handlers.add(preview)
        handlers.add(diskSpace)
        handlers.add(diskFolder)
        handlers.add(notifyUpload)
        handlers.add(search)
        handlers.add(share)

        WebAppStatusNotifier.addListener(upload.pageCallback)
        WebAppStatusNotifier.addListener(notifyUpload.pageListener)
        WebAppStatusNotifier.addListener(diskFolder.listener)
        WebAppStatusNotifier.addListener(DiskCacheDirs.cleanupCallback)
    }

    override fun getAllKeys(): List<String> {
        val result = ArrayList<String>()
        for (h in handlers) {
            result.addAll(h.getKeys())
        }
        return result
    }

    override fun dispatch(
        method: String?,
        request: ApiRequest?,
        callback: ApiCallback?
    ): Boolean {
        if (TextUtils.isEmpty(method)) {
            return false
        }
        // An empty method name or a null request is refused with false before any handler is
        // asked; a null callback is passed through.
        if (request == null) {
            return false
        }
        for (h in handlers) {
            if (h.accepts(method!!)) {
                h.handle(method, request, callback)
                return true
            }
        }
        return false
    }
}
