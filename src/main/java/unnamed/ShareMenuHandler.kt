package unnamed

import android.content.Intent
import com.alibaba.taurus.cdocuments.menus.MenuContext

/** Menus 50 (forward a chat file) and 60 (share a drive file): hands the file's name and media id to a share chooser. */
class ShareMenuHandler : MenuHandler() {
    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        val file = DownloadMenuHandler.diskFileOf(menuContext) ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, file.name)
            .putExtra(Intent.EXTRA_TEXT, file.mediaId)
        val app = AppContextHolder2.getApp()
        app.startActivity(Intent.createChooser(send, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
