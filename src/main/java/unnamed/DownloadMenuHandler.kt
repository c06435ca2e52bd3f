package unnamed

import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.disk.interfaze.model.DiskFile

/**
 * Menu 10: downloads the previewed file through PreviewManager. The listener sees state 4
 * (downloading) with progress, then 3 (downloaded) or -1 (failed, download again).
 */
class DownloadMenuHandler : MenuHandler() {

    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        val file = diskFileOf(menuContext) ?: return
        listener?.onStateChanged(4)
        val manager = PreviewManager.instance
        // The manager tells every callback of every file: only this download's identifier counts (set
        // below on the main thread, so it is known by the time the posted blocks run).
        var own: String? = null
        manager.addCallback(object : PreviewManager.PreviewCallback {
            override fun onStart(identifier: String) {}

            override fun onProgress(identifier: String, current: Long, total: Long) {
                ThreadPool.getHandler().post { if (identifier == own) listener?.onProgress(total, current) }
            }

            override fun onError(identifier: String, e: Throwable) = finish(identifier, -1)

            override fun onSuccess(identifier: String, path: String) = finish(identifier, 3)

            // Callbacks run under the manager's read lock: leave it before removing this one.
            private fun finish(identifier: String, state: Int) {
                val callback = this
                ThreadPool.getHandler().post {
                    if (identifier != own) return@post
                    manager.removeCallback(callback)
                    listener?.onStateChanged(state)
                }
            }
        })
        own = manager.startPreview(file)
    }

    companion object {
        /** The context's drive file, else one made from the preview model's file. */
        @JvmStatic
        fun diskFileOf(menuContext: MenuContext): DiskFile? {
            menuContext.diskFile?.let { return it }
            val sfd = menuContext.previewModel.spaceFileDo ?: return null
            return DiskFile().apply {
                id = sfd.dentryId ?: ""
                spaceId = sfd.spaceId ?: ""
                mediaId = sfd.mediaId ?: ""
                name = sfd.fileName ?: ""
                extension = sfd.extension ?: ""
                size = sfd.fileSize?.toLongOrNull() ?: 0L
            }
        }
    }
}
