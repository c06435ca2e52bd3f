package unnamed

import java.util.Locale

object MsgTypeTitles {
    /** The language a message type names, in the app's language ("en" gives "English"). */
    @JvmStatic
    fun toTitle(type: String?): String {
        if (type.isNullOrEmpty()) return ""
        val name = Locale.forLanguageTag(type).getDisplayLanguage(Locale.getDefault())
        return if (name.isNullOrEmpty()) type else name
    }
}
