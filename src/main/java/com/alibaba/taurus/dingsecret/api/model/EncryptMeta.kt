package com.alibaba.taurus.dingsecret.api.model

import android.util.Base64
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/** How a file or message was encrypted: the method, its key params and whether it is encrypted at all. */
class EncryptMeta : Serializable {
    var method: String? = null
    var params: Params = Params()
    var encrypted: Boolean = false

    class Params : Serializable {
        var appid: String? = null
        var cid: String = ""
        var acl: String = ""
        var cwk: String = ""
        var headerOffset: Int = 0

        @JSONField(serialize = false)
        fun getCwkBase64Decode(): ByteArray? = if (cwk.isEmpty()) null else Base64.decode(cwk, Base64.NO_WRAP)

        @JSONField(serialize = false)
        fun getAclBase64Decode(): ByteArray? = if (acl.isEmpty()) null else Base64.decode(acl, Base64.NO_WRAP)
    }

    companion object {
        const val METHOD_H5K = "H5K"

        @JvmStatic
        fun buildNoEncryptMeta(): EncryptMeta = EncryptMeta()

        /** An H5K meta from the raw key bytes and acl bytes; both are kept as Base64 text. */
        @JvmStatic
        fun buildH5KMethod(cwk: ByteArray, acl: ByteArray): EncryptMeta = EncryptMeta().apply {
            method = METHOD_H5K
            encrypted = true
            params.cwk = Base64.encodeToString(cwk, Base64.NO_WRAP)
            params.acl = Base64.encodeToString(acl, Base64.NO_WRAP)
        }
    }
}
