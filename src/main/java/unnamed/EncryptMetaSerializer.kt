package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/** Writes an EncryptMeta as the JSON text sent to web apps. */
object EncryptMetaSerializer {
    @JvmStatic
    fun serialize(meta: EncryptMeta): String = JSON.toJSONString(meta)
}
