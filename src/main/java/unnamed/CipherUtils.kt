/*
 * Encrypts text with AES, using the key string's UTF-8 bytes directly as the raw key, and returns
 * the ciphertext as single-line Base64.
 */
package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES (ECB, PKCS5) encryption to Base64, the counterpart of AesCipher.decrypt. */
object CipherUtils {
    @JvmStatic
    fun encrypt(text: String?, key: String?): String? {
        // Null text, or a null or empty key, returns null before any cipher is created.
        if (text == null || key.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure returns null, e.g. a 10-byte key that AES rejects at init.
            null
        }
    }
}
