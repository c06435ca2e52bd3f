/*
 * Decoded QR text, or an error flag with a message.
 */
package unnamed

data class QrCodeModel(
    val url: String,
    val error: Boolean = false,
    val errorMsg: String = ""
)
