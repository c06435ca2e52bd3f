package unnamed

import android.text.TextUtils

/** Navigator icon addresses: the server gives full URLs or scheme-relative ones ("//host/a.png"). */
object IconUtils {
    @JvmStatic
    fun isConvertible(icon: String?): Boolean = !TextUtils.isEmpty(icon)

    @JvmStatic
    fun toIconUrl(icon: String?): String? = resolve(icon)

    @JvmStatic
    fun resolve(url: String?): String? = if (url != null && url.startsWith("//")) "https:$url" else url

    /** Emotion icons are named "emotion:<url>". */
    private const val EMOTION_PREFIX = "emotion:"

    @JvmStatic
    fun isEmotion(icon: String?): Boolean = icon != null && icon.startsWith(EMOTION_PREFIX)

    @JvmStatic
    fun getEmotionUrl(icon: String?): String? = if (isEmotion(icon)) resolve(icon!!.substring(EMOTION_PREFIX.length)) else resolve(icon)
}
