package unnamed

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.menus.MenuContext

/** Menu 40: reopens the file in the cloud documents' online editor. */
class OnlineEditMenuHandler : MenuHandler() {
    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        val model = menuContext.previewModel
        CDocumentsInterfaceManager.openPreview(PreviewModel.create(model.spaceFileDo, "edit", model.bizType))
    }
}
