package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/** Reads the encryption meta a web page passes as JSON text; none or bad text means not encrypted. */
object EncryptMetaHelper {
    @JvmStatic
    fun encryptMeta(ext: String?): EncryptMeta {
        if (TextUtils.isEmpty(ext)) return EncryptMeta.buildNoEncryptMeta()
        return try {
            JSON.parseObject(ext, EncryptMeta::class.java) ?: EncryptMeta.buildNoEncryptMeta()
        } catch (e: Exception) {
            EncryptMeta.buildNoEncryptMeta()
        }
    }
}
