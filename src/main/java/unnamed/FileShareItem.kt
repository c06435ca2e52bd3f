/*
 * Wraps a FileModel as a share item. It gives the model to the share flow, builds its Message
 * through MessageConverter, and fills a preview showing name, type icon and on-disk size. No
 * sender is supplied, so the result is always null.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.wukong.im.Message

import java.io.File

class FileShareItem(private val fileModel: FileModel) : ShareItem {
    override val shareModel: ShareModel?
        get() = fileModel

    override val sender: ShareSender2?
        get() = null

    override fun buildMessage2(): Message? {
        return MessageConverter.buildMessage(fileModel)
    }

    /**
     * Because attachToRoot is true, inflate returns parent itself. The view lookups below
     * therefore search the whole parent, and parent is what this method returns.
     */
    override fun createView(activity: Activity, parent: ViewGroup): View {
        val rootView = LayoutInflater.from(activity).inflate(
            AppResources.Layout.view_stub_share_file,
            parent, true
        )
        val imageFile = rootView.findViewById<ImageView>(AppResources.id.image_file)
        val fileName = rootView.findViewById<TextView>(AppResources.id.tv_file_name)
        val fileSize = rootView.findViewById<TextView>(AppResources.id.tv_file_size)

        fileName.text = fileModel.fileName
        // If no ImSessionHelper is registered, resource id 0 is set, which leaves the image empty.
        imageFile.setImageResource(ServiceLocator2.get(ImSessionHelper::class.java)?.getIconRes(fileModel.fileName) ?: 0)
        // A null or empty path gives size 0, and formatSize shows 0 as an empty string.
        // File.length() also returns 0 for a file that does not exist.
        fileSize.text = formatSize(if (TextUtils.isEmpty(fileModel.path)) 0 else File(fileModel.path).length())

        return rootView
    }

    /**
     * Picks the largest unit the size reaches and divides it as a float for the unit's format
     * string. For example, 1536 gives 1.5 for the KB string, and 2097152 gives 2.0 for the MB
     * string. Exactly 1024 is not above KB, so it falls through to the byte string. GB is KB times
     * MB, which equals 1024 cubed.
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
