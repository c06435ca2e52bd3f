package unnamed

import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.disk.interfaze.model.FileServerSpaceDentry

/** Menu 70: saves a chat file into a drive folder the user picks (DiskApi2.uploadFile). */
class SaveToDiskMenuHandler : MenuHandler() {
    override fun handle(menuContext: MenuContext, listener: MenuListener?) {
        val file = DownloadMenuHandler.diskFileOf(menuContext) ?: return
        val meta = menuContext.previewModel.spaceFileDo?.encryptMeta ?: file.encryptMeta
        val source = FileServerSpaceDentry(file.mediaId, file.name, file.size, meta)
        ServiceLocator2.get(DiskApi2::class.java)?.uploadFile(SourceLocator.create(source))
    }
}
