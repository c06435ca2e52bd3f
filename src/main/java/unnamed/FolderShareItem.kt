/*
 * Wraps a FolderModel as a share item. It reuses the file preview layout with a fixed folder icon
 * and the size stored in the model. The Message is built through MessageConverter, and no sender
 * is supplied.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.taurus.im.base.model.share.FolderModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.wukong.im.Message

class FolderShareItem(private val fileModel: FolderModel) : ShareItem {
    override val shareModel: ShareModel?
        get() = fileModel

    override val sender: ShareSender2?
        get() = null

    override fun buildMessage2(): Message? {
        return MessageConverter.buildMessage(fileModel)
    }

    /**
     * With attachToRoot true, the returned view is parent, so the three lookups and the return
     * value all refer to parent.
     */
    override fun createView(activity: Activity, parent: ViewGroup): View {
        val rootView = LayoutInflater.from(activity).inflate(
            AppResources.Layout.view_stub_share_file,
            parent, true
        )
        val imageFile = rootView.findViewById<ImageView>(AppResources.id.image_file)
        val fileName = rootView.findViewById<TextView>(AppResources.id.tv_file_name)
        val fileSize = rootView.findViewById<TextView>(AppResources.id.tv_file_size)

        fileName.text = fileModel.folderName
        // Every folder shows the same ic_folder drawable, whatever the folder's name.
        imageFile.setImageResource(AppResources.drawable.ic_folder)
        // The size comes from the model, not from the disk.
        fileSize.text = formatSize(fileModel.size)
        return rootView
    }

    /**
     * Uses the same unit thresholds as the file item. For example, 3221225472 gives 3.0 for the GB
     * string and 500 goes to the byte string. Zero returns an empty string, and negative sizes
     * also land in the byte branch.
     */
    private fun formatSize(size: Long): String {
        val KB: Long = 1024
        val MB = KB * 1024
        val GB = KB * MB

        return when {
            size >= GB -> String.format(AppContextHolder.get().getString(AppResources.Str.dialog_share_fail_size_gb), size.toFloat() / GB)
            size >= MB -> String.format(AppContextHolder.get().getString(AppResources.Str.dialog_share_fail_size_mb), size.toFloat() / MB)
            size > KB -> String.format(AppContextHolder.get().getString(AppResources.Str.dialog_share_fail_size_kb), size.toFloat() / KB)
            size == 0L -> ""
            else -> String.format(AppContextHolder.get().getString(AppResources.Str.dialog_share_fail_size_b), size.toFloat())
        }
    }
}
