package unnamed

import java.util.Locale

/** File kinds by suffix, for the cloud documents' preview and online edit. */
object FileTypeChecker {
    private val EDITABLE = setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    private val PREVIEWABLE = EDITABLE + setOf("pdf", "wps", "et", "dps", "csv", "md")

    /** The suffix from the extension, else from the name. */
    @JvmStatic
    fun getType(name: String?, extension: String?): String {
        val ext = if (!extension.isNullOrEmpty()) extension else name?.substringAfterLast('.', "") ?: ""
        return ext.trimStart('.').lowercase(Locale.US)
    }

    @JvmStatic
    fun isPreviewable(name: String?, extension: String?): Boolean = getType(name, extension) in PREVIEWABLE

    @JvmStatic
    fun isEditable(name: String?, extension: String?): Boolean = getType(name, extension) in EDITABLE

    /** The suffixes an outside app must open for this file (its own suffix), null when it has none. */
    @JvmStatic
    fun getSuffixes(name: String?, extension: String?): String? = getType(name, extension).ifEmpty { null }
}
