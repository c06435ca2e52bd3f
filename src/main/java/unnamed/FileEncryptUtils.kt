/*
 * Reads and writes the per-message encryption values kept in message extensions: the Base64
 * open_crypto_cwk key, the open_crypto_version number and the encryptionMetas JSON obtained
 * through EncryptUrlUtils. selectEncryptMeta picks the file or multimedia entry by media type.
 * getMaxUnencryptedFileSize combines the local config, the tenant config and the bundle service's
 * usedSpace into one size limit.
 */
package unnamed

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.dingtalkadapter.encrypt.IMEncryptMetaWrap
import com.alibaba.wukong.im.Message

object FileEncryptUtils {
    @JvmStatic
    fun getCwkBytes(message: Message): ByteArray? {
        val cwkStr = message.extension("open_crypto_cwk")
        if (cwkStr != null && !cwkStr.isBlank()) {
            // NO_WRAP matches the encoding used by setCwk, so bytes stored there decode back
            // unchanged. A missing or blank value gives null.
            return Base64.decode(cwkStr, Base64.NO_WRAP)
        } else {
            return null
        }
    }

    @JvmStatic
    fun parseEncryptMeta(message: Message?): EncryptMeta? {
        return try {
            // Any parse failure is logged and returns null, so callers only need a null check.
            JSON.parseObject<EncryptMeta>(EncryptUrlUtils.extractEncryptMeta(message), EncryptMeta::class.java)
        } catch (e: java.lang.Exception) {
            ImLogger.logException("EncryptUtil", "parse meta exception", e)
            null
        }
    }

    fun setCwk(cwk: ByteArray?, message: Message) {
        if (cwk != null) {
            val encodeCwk = Base64.encodeToString(cwk, Base64.NO_WRAP)
            (message.extension() as HashMap<String, String>)["open_crypto_cwk"] = encodeCwk
        }
    }

    @JvmStatic
    fun getCryptoVersion(message: Message): Int {
        // A missing key, or a value that is not an integer such as "v2", leaves the result at 0.
        var cryptoVersion = 0
        try {
            val cryptoVersionStr = message.extension("open_crypto_version")
            cryptoVersionStr?.let {
                cryptoVersion = it.toInt()
            }
        } catch (e: Exception) {
        }
        return cryptoVersion
    }

    @JvmStatic
    fun selectEncryptMeta(imEncryptMetaWrap: IMEncryptMetaWrap, mediaType: Int): EncryptMeta? {
        return when (mediaType) {
            // These four media types use the multimedia entry. Every other value, including
            // unknown ones, uses file.
            2,
            103,
            202,
            3
            -> {
                imEncryptMetaWrap.multimedia
            }

            else -> {
                imEncryptMetaWrap.file
            }
        }
    }

    @JvmStatic
    fun getMaxUnencryptedFileSize(): Long {
        val bundleService = ServiceLocator.get(BundleService::class.java)
        val usedSpace = bundleService?.usedSpace ?: 209715200L
        var maxEncryptSize = ConfigUtils.getLong(
            AppResources.Str.max_unencrypted_file_size_im,
            209715200L
        )

        // The configured value is capped at usedSpace, and a non-positive value falls back to the
        // default. For example, a config of 300 with a usedSpace of 100 gives 100.
        if (maxEncryptSize > usedSpace) {
            maxEncryptSize = usedSpace
        } else if (maxEncryptSize <= 0L) {
            maxEncryptSize = 209715200L
        }
        // 租户配置可覆盖本地上限
        val configService: ConfigService? = ServiceLocator.get(ConfigService::class.java)
        if (configService != null) {
            try {
                val value = configService.a(
                    "tenant_config",
                    "max_unencrypted_file_size_im",
                    maxEncryptSize.toString()
                )
                // A tenant value that does not parse as a Long is logged, and the locally derived
                // limit is kept. The same clamp runs again below because the tenant value may
                // exceed usedSpace or be non-positive.
                maxEncryptSize = value.toLong()
            } catch (e: java.lang.Exception) {
                ImLogger.logException("EncryptUtil", "getImMaxEncryptSize:", e)
            }
        }
        if (maxEncryptSize > usedSpace) {
            maxEncryptSize = usedSpace
        } else if (maxEncryptSize <= 0L) {
            maxEncryptSize = 209715200L
        }
        return maxEncryptSize
    }
}
