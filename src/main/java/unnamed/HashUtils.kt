package unnamed

import java.security.MessageDigest

object HashUtils {
    /** The MD5 hex of [text]; null for null text. */
    @JvmStatic
    fun hash(text: String?): String? {
        if (text == null) return null
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
