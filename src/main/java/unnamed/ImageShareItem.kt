/*
 * Shares a local image file. createView shows the file scaled into a slot whose height is capped,
 * with zoom and pan turned off. buildMessage2 delegates message creation to MessageConverter. No
 * sender is supplied.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.taurus.im.base.model.share.ImageModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.taurus.media.image.subscaleview.SubsamplingScaleImageView
import com.alibaba.wukong.im.Message
import java.io.File

internal class ImageShareItem(
    private val imageModel: ImageModel
) : ShareItem {

    private val imageHeightDp = 210f

    override val shareModel: ShareModel?
        get() = imageModel

    override val sender: ShareSender2?
        get() = null

    override fun buildMessage2(): Message? {
        val converted = MessageConverter.convert(imageModel as ShareModel)
        return converted
    }

    override fun createView(
        activity: Activity,
        parent: ViewGroup
    ): View {
        val context = activity as Context
        // With attachToRoot true, inflate returns the parent, so the findViewById call below
        // searches the parent's whole hierarchy.
        val view = LayoutInflater.from(context).inflate(AppResources.Layout.view_stub_share_image, parent, true)
        val path = imageModel.path
        val imageHeight = readImageHeight(path)
        val maxHeight = DensityUtils.dpToPx(context, imageHeightDp)
        val imageView = view.findViewById<View>(AppResources.Id.image) as SubsamplingScaleImageView
        imageView.setZoomEnabled(false)
        imageView.setPanEnabled(false)
        // Height is the image's pixel height capped at 210dp. At density 3 the cap is 630px, so a
        // 400px image gets 400 and a 2000px one gets 630. An undecodable file, whose height is not
        // positive, gets the cap.
        imageView.getLayoutParams().height = if (imageHeight > 0) imageHeight.coerceAtMost(maxHeight) else maxHeight
        (imageView.getLayoutParams() as FrameLayout.LayoutParams).gravity = Gravity.CENTER_HORIZONTAL
        imageView.setImage(UriConverter.convert(Uri.fromFile(File(imageModel.path))))
        return view
    }

    /**
     * Decodes only the bounds, so no pixel memory is allocated. BitmapFactory sets outHeight to -1
     * when the file cannot be decoded.
     */
    private fun readImageHeight(path: String): Int {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(path, options)
        return options.outHeight
    }
}
