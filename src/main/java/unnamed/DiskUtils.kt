package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.interfaze.model.BaseDiskItem
import java.util.Random

/** Drive helpers: the meta text stored in a dentry's extra, quota figures, random names. */
object DiskUtils {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"
    private val random = Random()

    /**
     * An unencrypted file stores NOT_ENCRYPT_KEY; an encrypted one its meta as JSON, with acl and
     * cwk also at the top level, where DiskFile looks for them.
     */
    @JvmStatic
    fun encodeEncryptMeta(meta: EncryptMeta): String =
        if (meta.encrypted) JSON.parseObject(JSON.toJSONString(meta)).fluentPut("acl", meta.params.acl)
            .fluentPut("cwk", meta.params.cwk).toJSONString() else BaseDiskItem.NOT_ENCRYPT_KEY

    /** The drive quota shown to the user (bytes). */
    @JvmStatic
    fun getMaxSize(): Long = UploadLimit.maxSize()

    /** Space used is not tracked on the device. */
    @JvmStatic
    fun getUsedSpace(): Long = 0L

    @JvmStatic
    fun randomString(length: Int): String = (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
