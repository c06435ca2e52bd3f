package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View

/** Draws a tiled, slanted watermark text as the background of a view. */
object WatermarkRenderer {
    /**
     * Renders the watermark over [view] at its measured size; [fieldName] names the screen
     * ("chatList", "secretChat") and is the text drawn. A 0-sized view is left as is.
     */
    @JvmStatic
    fun render(activity: Activity, view: View, fieldName: String) {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <= 0) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(40, 0, 0, 0)
            textSize = ActivityUtils.dpToPx(activity, 14f).toFloat()
        }
        val step = ActivityUtils.dpToPx(activity, 120f).coerceAtLeast(1)
        canvas.rotate(-20f, width / 2f, height / 2f)
        var y = 0
        while (y < height + step) {
            var x = -step
            while (x < width + step) {
                canvas.drawText(fieldName, x.toFloat(), y.toFloat(), paint)
                x += step
            }
            y += step / 2
        }
        view.background = BitmapDrawable(activity.resources, bitmap)
    }

    /** Whether [text] holds one of the words of the "app_config" "sensitive_words" list (a JSON array). */
    @JvmStatic
    fun containsSensitiveWord(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        val config = ServiceLocator2.get(com.alibaba.taurus.config.ConfigService::class.java) ?: return false
        val words = com.alibaba.fastjson.JSON.parseArray(config.getConfig("app_config", "sensitive_words", "[]"), String::class.java)
        return words?.any { it.isNotEmpty() && text.contains(it) } ?: false
    }
}
