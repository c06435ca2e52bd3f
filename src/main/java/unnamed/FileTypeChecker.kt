package unnamed

import java.util.Locale

/** File kinds by suffix, for the cloud documents' preview and online edit. */
object FileTypeChecker {
    private val EDITABLE = setOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    private val PREVIEWABLE = EDITABLE + setOf("pdf", "wps", "et", "dps", "csv", "md")

    /** Type codes by suffix: 201 word, 202 sheet, 203 slides, 204 text, 208 pdf, 214 picture, 215 video, 216 audio. */
    private val TYPES: Map<String, Int> = mapOf(
        201 to listOf("doc", "docx", "wps"), 202 to listOf("xls", "xlsx", "et", "csv"),
        203 to listOf("ppt", "pptx", "dps"), 204 to listOf("txt", "md"), 208 to listOf("pdf"),
        214 to listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"),
        215 to listOf("mp4", "mov", "avi", "mkv", "3gp", "wmv"),
        216 to listOf("mp3", "wav", "amr", "aac", "m4a")
    ).flatMap { (type, suffixes) -> suffixes.map { it to type } }.toMap()

    /** The suffix from the extension, else from the name. */
    private fun suffix(name: String?, extension: String?): String {
        val ext = if (!extension.isNullOrEmpty()) extension else name?.substringAfterLast('.', "") ?: ""
        return ext.trimStart('.').lowercase(Locale.US)
    }

    /** The file's type code (see TYPES), 0 when the suffix is unknown. */
    @JvmStatic
    fun getType(name: String?, extension: String?): Int = TYPES[suffix(name, extension)] ?: 0

    @JvmStatic
    fun getFileCategory(name: String?, extension: String?): Int = getType(name, extension)

    /** Office documents and pdf: the formats the drive keeps history versions of. */
    @JvmStatic
    fun isSupportedFormat(name: String?, extension: String?): Boolean = getType(name, extension) in 201..208

    @JvmStatic
    fun isPreviewable(name: String?, extension: String?): Boolean = suffix(name, extension) in PREVIEWABLE

    @JvmStatic
    fun isEditable(name: String?, extension: String?): Boolean = suffix(name, extension) in EDITABLE

    /** The suffixes an outside app must open for this file (its own suffix), null when it has none. */
    @JvmStatic
    fun getSuffixes(name: String?, extension: String?): String? = suffix(name, extension).ifEmpty { null }
}
