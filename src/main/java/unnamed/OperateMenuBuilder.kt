/*
 * Decides which preview-page menu entries a file gets and builds the action sheet that holds the
 * overflow. buildMenuIds walks the candidate ids in a fixed order and checks the preview's
 * bizType, the permission list and the file's capabilities for each one. addMenuItem places each
 * accepted id. createMenuItem supplies each id's icon resource and localized label. show displays
 * the collected items, with an optional header, on the given activity.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import android.text.TextUtils

import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.header.BaseHeaderItem
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.disk.interfaze.model.DentryPermission
import com.alibaba.taurus.disk.interfaze.model.DiskFile

/**
 * 预览页操作菜单的构建
 */
object OperateMenuBuilder {
    fun clearItems(operateMoreItems: ArrayList<BaseActionItem>) {
        operateMoreItems.clear()
    }

    /**
     * A null list is ignored, but a null menuItem still adds an entry built from null names. The
     * tap is forwarded to the optional listener, so a null listener gives an entry that does
     * nothing.
     */
    private fun addItem(list: ArrayList<BaseActionItem>?, menuItem: MenuItem3?, listener: OnItemClickListener?) {
        if (list == null) {
            return
        }
        list.add(
            NormalActionItem.create(menuItem?.menuName, menuItem?.menuName)
                .setOnItemClickListener { v, s, position -> listener?.onClick(v, s, position) })
    }

    fun hasItems(operateMoreItems: ArrayList<BaseActionItem>): Boolean {
        return operateMoreItems.size > 0
    }

    fun show(
        operateMoreItems: ArrayList<BaseActionItem>,
        activity: FragmentActivity, item: BaseHeaderItem?
    ) {
        val actionSheet = TaurusActionSheet.Builder("")
        if (item != null) {
            actionSheet.setHeader(item)
        }
        actionSheet
            .setItems(operateMoreItems)
            .build().show(activity)
    }

    /**
     * Download-type entries need all four conditions: a non-null space file, download enabled for
     * it, a bizType other than "history", and the DOWNLOAD permission.
     */
    fun isMenuAllowed(
        sfd: SpaceFileDo?,
        s: String?, permissions: List<DentryPermission>
    ): Boolean {
        return sfd != null && CDocumentsInterfaceManager.isDownloadEnabled(sfd) && "history" != s && permissions.contains(
            DentryPermission.DOWNLOAD
        )
    }

    /**
     * 菜单 id 与 MenuHandlerFactory 中的处理器对应；前三个 id 返回，其余放入 operateMoreItems
     */
    fun buildMenuIds(
        operateMoreItems: ArrayList<BaseActionItem>,
        menuContext: MenuContext,
        permissions: List<DentryPermission>,
        resp: DocOperateResp?
    ): ArrayList<Int> {
        // Nothing here clears operateMoreItems, so entries from an earlier call stay unless the
        // caller clears them first.
        val list = ArrayList<Int>()
        val previewModel = menuContext.previewModel
        val spaceFileDo = previewModel?.spaceFileDo
        var diskFile = menuContext?.diskFile
        // Uses the disk file's media id, and falls back to the space file's when that id is null
        // or empty.
        val mediaId = if(TextUtils.isEmpty(diskFile?.mediaId)) spaceFileDo?.mediaId else diskFile?.mediaId
        val type = previewModel?.type
        // Nothing is added unless the preview type is "preview". The order of the checks below
        // decides which ids fill the first three slots.
        if (previewModel != null && type == "preview") {
            if (isMenuAllowed(spaceFileDo, previewModel.bizType, permissions)) {
                // A blocked media id replaces the download entry (10) with open-with-third-app
                // (30) rather than dropping it.
                if (MenuMediaChecker.isBlocked(mediaId) ||
                    MenuMediaChecker.isBlocked(spaceFileDo, diskFile?.mediaId)
                ) {
                    addMenuItem(operateMoreItems, list, 30, menuContext)
                } else {
                    addMenuItem(operateMoreItems, list, 10, menuContext)
                }
            }
            if ("im_connectivity" != previewModel.bizType) {
                // Edit (40) needs a non-null operate response, the EDIT permission and an editable
                // space file.
                if (resp != null && permissions.contains(DentryPermission.EDIT) && spaceFileDo != null && CDocumentsInterfaceManager.isEditable(spaceFileDo)) {
                    addMenuItem(operateMoreItems, list, 40, menuContext)
                }
            }
            // Chat and group-file previews can get forward (50) and disk previews can get share
            // (60). Both need SHARE, and at most one is added.
            if ("im_chat_detail" == previewModel.bizType || "im_chat_merge" == previewModel!!.bizType || "im_group_file" == previewModel.bizType) {
                if (permissions.contains(DentryPermission.SHARE)) {
                    addMenuItem(operateMoreItems, list, 50, menuContext)
                }
            } else if ("dingdisk" == previewModel.bizType) {
                if (permissions.contains(DentryPermission.SHARE)) {
                    addMenuItem(operateMoreItems, list, 60, menuContext)
                }
            }
            // Save to disk (70) is offered only for chat-detail and chat-merge previews, and only
            // while the disable_disk config flag is false.
            if (!ConfigUtils.getBoolean(Resources2.string.disable_disk, false)) {
                if ("im_chat_detail" == previewModel.bizType || "im_chat_merge" == previewModel.bizType) {
                    addMenuItem(operateMoreItems, list, 70, menuContext)
                }
            }
            if ("im_connectivity" != previewModel.bizType) {
                // Extension and name come from the disk file when it has them, otherwise from the
                // space file. A missing name becomes an empty string before the format check.
                val ext = if (diskFile?.extension != null) diskFile?.extension else spaceFileDo?.extension
                val name = if (diskFile?.name != null) diskFile?.name else spaceFileDo?.fileName

                val name1 = name ?: ""
                if (FileTypeChecker.isSupportedFormat(name1, ext)) {
                    addMenuItem(operateMoreItems, list, 80, menuContext)
                }
            }
        }
        return list
    }

    private fun addMenuItem(
        list: ArrayList<BaseActionItem>,
        list1: ArrayList<Int>,
        menuId: Int,
        context: MenuContext
    ) {
        // Example: a chat-detail preview that passes every check returns 10, 40 and 50, while 70
        // and 80 become sheet items. Tapping one fetches the cached handler and calls handle with
        // no listener, so no progress or state callbacks come back.
        if (list1.size >= 3) {
            addItem(list, createMenuItem(menuId, context)) { v, s, position ->
                val handler = MenuHandlerFactory.getHandler(menuId)
                handler?.handle(context)
            }
        } else {
            list1.add(menuId)
        }
    }

    @JvmStatic
    fun createMenuItem(menuId: Int, context: MenuContext?): MenuItem3? {
        var menuItem3: MenuItem3? = null
        when (menuId) {
            10 -> {
                menuItem3 = MenuItem3(
                    10,
                    Resources2.string.taurus_v2_icon_download_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_download)
                )
            }
            20 -> {
                menuItem3 = MenuItem3(
                    20,
                    Resources2.string.taurus_v2_icon_close_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_cancel)
                )
            }
            30 -> {
                menuItem3 = MenuItem3(
                    30,
                    Resources2.string.taurus_v2_icon_fullscreen_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_open_with_third_app)
                )
            }
            40 -> {
                var textId = Resources2.string.cdocument_online_edit
                // The annotate label replaces the edit label only when a disk file is present and
                // FileTypeChecker reports type 208; a context with only a space file keeps the
                // edit label.
                if (context?.let { context.diskFile } != null) {
                    val name = context?.diskFile?.name ?: ""
                    val extension = context?.diskFile?.extension ?: ""
                    val type: Int = FileTypeChecker.getType(name, extension)
                    if (type == 208) {
                        textId = Resources2.string.cdocument_online_annotate
                    }
                }
                menuItem3 = MenuItem3(
                    40,
                    Resources2.string.taurus_v2_icon_edit_line,
                    AppContextHolder2.getApp().getString(textId)
                )
            }
            50 -> {
                menuItem3 = MenuItem3(
                    50,
                    Resources2.string.taurus_v2_icon_forward_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_forward)
                )
            }
            60 -> {
                menuItem3 = MenuItem3(
                    60,
                    Resources2.string.taurus_v2_icon_forward_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_share)
                )
            }
            70 -> {
                // The save-to-disk label is a format string filled with the localized space name.
                menuItem3 = MenuItem3(
                    70,
                    Resources2.string.taurus_v2_icon_cloudadd_line,
                    AppContextHolder2.getApp().getString(
                        Resources2.string.cdocument_save_to_disk,
                        AppContextHolder2.getApp().getString(Resources2.string.cspace_name)
                    )
                )
            }
            80 -> {
                menuItem3 = MenuItem3(
                    80,
                    Resources2.string.taurus_v2_icon_notehistory_line,
                    AppContextHolder2.getApp().getString(Resources2.string.cdocument_history_version)
                )
            }
        }
        return menuItem3
    }
}
