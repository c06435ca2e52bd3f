package unnamed

import java.util.Locale

/**
 * locale is what LanguageManager applies to the wrapped context's configuration.
 */
data class LanguageModel(
    val locale: Locale,
    val languageName: String,
    val languageCode: String,
    val id: Int,
    val isAuto: Boolean
) {
    /** The name a language list shows. */
    val displayName: String
        get() = languageName
}
