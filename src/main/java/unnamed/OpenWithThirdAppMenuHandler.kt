package unnamed

import android.app.Activity
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.taurus.cdocuments.menus.MenuContext

/** Menu 30: opens the downloaded file in another installed app, from the screen on top. */
class OpenWithThirdAppMenuHandler : MenuHandler() {
    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        val file = DownloadMenuHandler.diskFileOf(menuContext) ?: return
        val activity = AppStateTracker.getInstance().getTopActivityRef()?.get() as Activity?
        DocHelper.openDocumentApp(activity, file.name, file.mediaId)
    }
}
