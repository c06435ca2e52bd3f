/*
 * Holds share-card settings built through Builder, whose build fills in defaults. A color of 0
 * becomes black and an alpha of 0 becomes 0.2, so explicit zero values can't be kept.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.support.annotation.FloatRange

class ShareCard(content: String, heightPix: Int) {

    var bitmap: Bitmap? = null
        private set

    var color: Int = 0

    @FloatRange(from = 0.0, to = 1.0)
    var alpha: Float = 0f

    var content: String = content

    var heightPix: Int = heightPix

    class Builder(content: String, heightPix: Int) {

        /**
         * The builder returns this same instance from every build call, so repeated builds share
         * one object.
         */
        private val model: ShareCard = ShareCard(content, heightPix)

        init {
            model.content = content
            model.heightPix = heightPix
        }

        /**
         * 未设置颜色和透明度时使用默认值
         */
        fun build(): ShareCard {
            if (model.color == 0) {
                model.color = Color.BLACK
            }
            if (model.alpha == 0f) {
                model.alpha = 0.2f
            }
            return model
        }
    }
}
