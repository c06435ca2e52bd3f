/*
 * Previews a shared local image at a capped height and builds its IM message through a located
 * ShareAdapter. createView reads only the image bounds and sizes a non-zoomable
 * SubsamplingScaleImageView to the smaller of the real height and the dp cap. It then loads the
 * file by URI.
 */
package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.taurus.im.base.model.share.ImageModel
import com.alibaba.taurus.media.image.subscaleview.SubsamplingScaleImageView
import com.alibaba.wukong.im.Message
import java.io.File

/**
 * 图片的分享消息
 */
class ImageShareContent(private val imageModel: ImageModel) : BaseShareContent(imageModel) {

    //显示的图片的高度
    private val imageHeightDp = 210f

    override fun createView(activity: Activity, parent: ViewGroup): View {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.external_share_image_content_layout, parent, true)
        val imagePath = imageModel.path
        val imageHeight = readImageHeight(path = imagePath)

        val maxImageHeight = DensityUtils.dpToPx(activity, imageHeightDp)

        val sImageView = contentView.findViewById<View>(R.id.image) as SubsamplingScaleImageView
        sImageView.isZoomEnabled = false
        sImageView.isPanEnabled = false
        // A failed bounds read leaves outHeight at -1, so the cap is used. With a 630 px cap, a
        // 400 px image stays 400 and a 1200 px one becomes 630.
        sImageView.layoutParams.height = if (imageHeight > 0) Math.min(imageHeight, maxImageHeight) else maxImageHeight

        // The cast needs the view's parent in the layout to be a FrameLayout.
        val layoutParams = sImageView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL

        sImageView.setImage(ImageSource.uri(Uri.fromFile(File(imageModel.path))))
        return contentView
    }

    override fun buildMessage2(): Message? {
        val messageBuilder = ServiceLocator.get(ShareAdapter::class.java)
        return messageBuilder?.buildMessage(imageModel)
    }

    /**
     * 根据path 图片路径读出高度
     */
    private fun readImageHeight(path: String): Int {
        val options = BitmapFactory.Options()
        // Decodes only the dimensions, so no bitmap memory is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options.outHeight
    }
}
