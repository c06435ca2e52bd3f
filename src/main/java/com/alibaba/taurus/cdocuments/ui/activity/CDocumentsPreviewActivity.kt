/*
 * Sets up the screen on the main thread, then runs the slow steps on a plain background thread.
 * That thread loads the file's permissions, opens the document online, and posts the menu build
 * back with runOnUiThread. For a drive file, the permissions come synchronously from DiskApi2;
 * when the space or dentry id is missing, they are fixed to download and share. The presenter and
 * BottomMenuView are shared by the menu click handler, the progress callback and the menu build.
 * doc holds the operate answer; it is set by a network callback, read on the background and main
 * threads, and used in onDestroy to quit an edit.
 */
package com.alibaba.taurus.cdocuments.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.actionsheet.header.BaseHeaderItem
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.taurus.R
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.cdocuments.model.DocOperateResp
import com.alibaba.taurus.cdocuments.model.QueryProgressResp
import com.alibaba.taurus.cdocuments.ui.widget.BottomMenuView
import com.alibaba.taurus.disk.interfaze.model.DentryPermission
import unnamed.BottomMenuPresenter
import unnamed.CDocumentsApi
import unnamed.CallbackError
import unnamed.DiskApi2
import unnamed.DiskResult
import unnamed.MenuHandlerFactory
import unnamed.MenuMediaChecker
import unnamed.NetworkCallback
import unnamed.OperateMenuBuilder
import unnamed.ServiceLocator2

/**
 * The cloud document's preview page: the file's name, its bottom bar (download / open with) and
 * the menus its permissions allow, the first three as buttons, the rest under "more".
 * A drive file is opened online (doc/operate, "edit" for the edit type) and its progress shown;
 * leaving an edit page quits the editing.
 */
class CDocumentsPreviewActivity : AppCompatActivity() {

    private lateinit var menuContext: MenuContext
    private lateinit var presenter: BottomMenuPresenter
    /**
     * The items that do not fit the bottom bar, filled by buildMenuIds and shown by the more
     * button; they are cleared before each rebuild.
     */
    private val moreItems = ArrayList<BaseActionItem>()
    @Volatile
    private var doc: DocOperateResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra(EXTRA_MODEL) as? PreviewModel
        if (model == null) {
            finish()
            return
        }
        setContentView(R.layout.cdocuments_preview_activity)
        val root = findViewById<View>(R.id.cdocuments_preview_root)
        findViewById<TextView>(R.id.cdocuments_preview_name).text = model.spaceFileDo?.fileName
        val bottomMenu = findViewById<BottomMenuView>(R.id.cdocuments_bottom_menu)
        menuContext = MenuContext(model)
        presenter = BottomMenuPresenter(bottomMenu)
        presenter.setView(root)
        presenter.setMenuContext(menuContext)
        // Each tap looks up a handler by menu id; an id with no handler does nothing.
        bottomMenu.onMenuClick = { MenuHandlerFactory.getHandler(it.menuId)?.handle(menuContext, presenter) }
        findViewById<View>(R.id.cdocuments_more).setOnClickListener {
            OperateMenuBuilder.show(moreItems, this, BaseHeaderItem(model.spaceFileDo?.fileName))
        }
        val sfd = model.spaceFileDo
        // The same start rule as the download dialog: state 3 for a blocked file, -1 otherwise.
        presenter.onStateChanged(if (MenuMediaChecker.isBlocked(sfd, sfd?.mediaId)) 3 else -1)
        // The steps run in a fixed order: permissions, then opening, then the menu on the UI
        // thread, which passes doc to buildMenuIds with whatever doc holds at that moment.
        Thread {
            val permissions = loadPermissions(sfd?.spaceId, sfd?.dentryId)
            openDocument(model)
            runOnUiThread { showMenus(permissions) }
        }.start()
    }

    /** Opens a drive file online and asks how far its document has got. */
    private fun openDocument(model: PreviewModel) {
        val sfd = model.spaceFileDo ?: return
        // A file with no dentry id is not opened online, so doc stays null and no progress is
        // queried.
        if (TextUtils.isEmpty(sfd.dentryId)) return
        val opened = object : NetworkCallback<DocOperateResp>() {
            override fun onSuccess(t: DocOperateResp?) {
                doc = t
            }

            // A failed open is ignored: doc keeps its value and no progress is shown.
            override fun onError(error: CallbackError) {}
        }
        // Only the exact type "edit" opens for editing; every other type opens as a preview.
        if (model.type == "edit") CDocumentsApi.docOperateEdit(sfd.dentryId, sfd.spaceId, null, sfd.cid, opened)
        else CDocumentsApi.docOperatePreview(sfd.dentryId, sfd.spaceId, null, sfd.cid, null, opened)
        // Progress is queried only when doc already holds a docUuid at this point; otherwise the
        // method returns without asking.
        CDocumentsApi.queryProgress(doc?.docUuid ?: return, model.type, object : NetworkCallback<QueryProgressResp>() {
            override fun onSuccess(t: QueryProgressResp?) {
                // On the UI thread, onProgress gets 100 as its first argument and progressVal as
                // its second, or 0 for a null answer.
                runOnUiThread { presenter.onProgress(100, (t?.progressVal ?: 0).toLong()) }
            }

            override fun onError(error: CallbackError) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate returns before setting menuContext when there is no model, and then there is
        // nothing to quit.
        if (!::menuContext.isInitialized) return
        val model = menuContext.previewModel
        val uuid = doc?.docUuid
        // Only an edit-type page whose open returned a docUuid quits editing.
        if (model.type == "edit" && uuid != null) {
            CDocumentsApi.quitEdit(uuid, true, model.bizType, null, model.spaceFileDo?.cid, null)
        }
    }

    /** A drive file's permissions come from the drive; a chat file (no dentry) may be downloaded and shared. */
    private fun loadPermissions(spaceId: String?, dentryId: String?): List<DentryPermission> {
        // Either id empty: the file is treated as a chat file with download and share allowed.
        if (TextUtils.isEmpty(spaceId) || TextUtils.isEmpty(dentryId)) {
            return listOf(DentryPermission.DOWNLOAD, DentryPermission.SHARE)
        }
        // This runs on the background thread. A missing service, a non-DiskResult answer or a
        // failure gives no permissions, and data that is not a list gives an empty list.
        val result = ServiceLocator2.get(DiskApi2::class.java)?.listPermissions(spaceId!!, dentryId!!) as? DiskResult<*>
        @Suppress("UNCHECKED_CAST")
        return if (result != null && result.isSuccess) (result.data() as? List<DentryPermission>).orEmpty() else emptyList()
    }

    private fun showMenus(permissions: List<DentryPermission>) {
        // The background thread can finish after the user has left, so no menu is built for a
        // finishing activity.
        if (isFinishing) return
        OperateMenuBuilder.clearItems(moreItems)
        val ids = OperateMenuBuilder.buildMenuIds(moreItems, menuContext, permissions, doc)
        val bottomMenu = findViewById<BottomMenuView>(R.id.cdocuments_bottom_menu)
        // An id whose item cannot be created is skipped, but the index still advances, so later
        // items keep their positions.
        ids.forEachIndexed { pos, id ->
            OperateMenuBuilder.createMenuItem(id, menuContext)?.let { bottomMenu.onMenuItemShown(pos, it) }
        }
        // The more button is shown only when moreItems has entries.
        findViewById<View>(R.id.cdocuments_more).visibility =
            if (OperateMenuBuilder.hasItems(moreItems)) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_MODEL = "preview_model"

        @JvmStatic
        fun start(previewModel: PreviewModel, context: Context) {
            context.startActivity(Intent(context, CDocumentsPreviewActivity::class.java)
                .putExtra(EXTRA_MODEL, previewModel).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
