/*
 * Opens from a serialized PreviewModel extra, shows the file's name, and hands the layout root and
 * a MenuContext to a BottomMenuPresenter built without a bottom menu view. The presenter's first
 * state is 3 when MenuMediaChecker reports the file as blocked, and -1 otherwise. The presenter
 * drives everything after that.
 */
package com.alibaba.taurus.cdocuments.localpreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.menus.MenuContext
import unnamed.BottomMenuPresenter
import unnamed.MenuMediaChecker

/**
 * The local preview's download dialog: the file's name and one button, download (then the
 * progress) and, once on the device, open with another app.
 */
class DocDownloadDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra(EXTRA_MODEL) as? PreviewModel
        // Without a model there is nothing to show, so the activity closes before setting any
        // layout.
        if (model == null) {
            finish()
            return
        }
        setContentView(R.layout.doc_download_dialog_activity)
        findViewById<TextView>(R.id.doc_download_name).text = model.spaceFileDo?.fileName
        val presenter = BottomMenuPresenter(null)
        presenter.setView(findViewById<View>(R.id.doc_download_root))
        presenter.setMenuContext(MenuContext(model))
        val sfd = model.spaceFileDo
        // A null spaceFileDo passes null for both the file and its media id.
        presenter.onStateChanged(if (MenuMediaChecker.isBlocked(sfd, sfd?.mediaId)) 3 else -1)
    }

    companion object {
        private const val EXTRA_MODEL = "preview_model"

        @JvmStatic
        fun start(previewModel: PreviewModel, context: Context) {
            // NEW_TASK lets any Context, including non-Activity ones, start this screen.
            context.startActivity(Intent(context, DocDownloadDialogActivity::class.java)
                .putExtra(EXTRA_MODEL, previewModel).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
