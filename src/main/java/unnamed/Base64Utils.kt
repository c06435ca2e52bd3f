/*
 * Wraps Android Base64 with the NO_WRAP flag, so encoded text has no line breaks and decoding uses
 * the same flag, and logs any exception instead of throwing it.
 */
package unnamed

import android.util.Base64

object Base64Utils {
    private var TAG = "Base64Utils"

    /**
     * 安全的Base64编码字符串
     * 推荐使用此方法替代android提供的Base64工具类
     * 会抑制掉系统中的Base64有关的异常
     */
    @JvmStatic
    fun encodeBase64Safe(input: ByteArray?): String? {
        try {
            return Base64.encodeToString(input, Base64.NO_WRAP)
        } catch (e: Exception) {
            CryptoLog.e(TAG, "safeEncodeToString error", e)
        }

        // When encoding throws, the result is an empty string rather than null.
        return ""
    }

    /**
     * 安全的Base64解码字符串
     * 推荐使用此方法替代android提供的Base64工具类
     * 会抑制掉系统中的Base64有关的异常
     */
    @JvmStatic
    fun decodeBase64Safe(toDecode: String?): ByteArray? {

        try {
            return Base64.decode(toDecode, Base64.NO_WRAP)
        } catch (e: Exception) {
            CryptoLog.e(TAG, "safeDecode exception", e)
        }

        // When decoding throws, for example on malformed input, the result is null, so callers
        // must check it.
        return null
    }
}
