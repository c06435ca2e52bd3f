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
}
