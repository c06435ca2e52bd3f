package unnamed

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.menus.MenuContext

/** Menu 80: opens the file's history versions (a preview of bizType "history", which has no menus). */
class HistoryMenuHandler : MenuHandler() {
    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        CDocumentsInterfaceManager.openPreview(PreviewModel.create(menuContext.previewModel.spaceFileDo, "preview", "history"))
    }
}
