/*
 * Shows a shared local file as a preview row and turns its FileModel into an IM message.
 * createView fills the icon, name and formatted size into a layout attached to the given parent.
 * buildMessage2 hands the model to a located ShareAdapter and gives null when none is registered.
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
import com.alibaba.wukong.im.Message
import java.io.File

/**
 * 文件类型外部分享的消息
 */
open class FileShareContent(private val fileModel: FileModel) : BaseShareContent(fileModel) {


    public override fun createView(activity: Activity, parent: ViewGroup): View {
        // With attachToRoot true, inflate returns the parent itself, so the lookups below search
        // the whole parent.
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.external_share_file_content_layout, parent, true)
        val imageView = contentView.findViewById<View>(R.id.image_file) as ImageView
        val nameTv = contentView.findViewById<View>(R.id.tv_file_name) as TextView
        val sizeTv = contentView.findViewById<View>(R.id.tv_file_size) as TextView
        nameTv.text = fileModel.fileName

        //获取文件icon
        val sessionHelper  = ServiceLocator.get(ImSessionHelper::class.java)
        // Falls back to resource id 0 when no ImSessionHelper is registered or it returns null.
        val resId = sessionHelper?.getIconRes(fileModel.fileName)?:0
        imageView.setImageResource(resId)

        //获取文件大小
        val fileSize = if (!TextUtils.isEmpty(fileModel.path)) {
            File(fileModel.path).length()
        } else {
            0L
        }
        val size = formatFileSize(fileSize)
        sizeTv.text = size
        return contentView
    }

    override fun buildMessage2(): Message? {
        val msgProvider  = ServiceLocator.get(ShareAdapter::class.java)
        return msgProvider?.buildMessage(fileModel)
    }

    /**
     * 格式化下文件大小
     */
    private fun formatFileSize(size: Long): String {
        val MB = 1024 * 1024
        val KB: Long = 1024
        val GB = 1024 * 1024 * 1024
        // Chooses the largest unit reached. For example, 1536 bytes is above KB and gives 1.5 in
        // the KB format. Exactly 1024 is not above KB and falls to the byte format, and 0 gives an
        // empty string.
        return if (size >= GB) {
            java.lang.String.format(
                AppContextHolder2.getContext().getString(R.string.dialog_share_fail_size_gb),
                size.toFloat() / GB.toFloat()
            )
        } else if (size >= MB) {
            java.lang.String.format(
                AppContextHolder2.getContext().getString(R.string.dialog_share_fail_size_mb),
                size.toFloat() / MB.toFloat()
            )
        } else if (size > KB) {
            java.lang.String.format(
                AppContextHolder2.getContext().getString(R.string.dialog_share_fail_size_kb),
                size.toFloat() / KB.toFloat()
            )
        } else if (size == 0L) {
            ""
        } else {
            java.lang.String.format(
                AppContextHolder2.getContext().getString(R.string.dialog_share_fail_size_b),
                size.toFloat()
            )
        }
    }
}
