/*
 * File item whose encryption state is parsed lazily from the inherited extra string. The JSON in
 * extra may hold an older acl/cwk pair or a full serialized EncryptMeta, and both are mapped to
 * one EncryptMeta, from which encrypted reads its flag. Equality and hash use only id.
 */
package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep
import android.util.Base64

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/**
 * Description: 文件Item
 */
@Keep
class DiskFile : BaseDiskItem() {

    var mediaId: String = ""
    var contentType: String = ""
    var extension: String = ""
    /**
     * Parsed once on first access, so a later change to extra is not seen.
     */
    val encryptMeta: EncryptMeta by lazy {
        jsonStringToEncryptMeta(extra)
    }
    val encrypted: Boolean by lazy {
        encryptMeta.encrypted
    }

    /**
     * 因为extra有两种存储方式，所以旧的解析存储的acl和cwk换成现有的对标实体
     * EncryptMeta
     */
    private fun jsonStringToEncryptMeta(ext: String): EncryptMeta {
        if (ext.isEmpty() || ext == NOT_ENCRYPT_KEY) {
            return EncryptMeta.buildNoEncryptMeta()
        }
        val jsonObject = JSON.parseObject(ext)
        val acl = jsonObject.getString("acl") ?: ""
        val cwk = jsonObject.getString("cwk") ?: ""

        if (acl.isEmpty() || cwk.isEmpty()) {
            return EncryptMeta.buildNoEncryptMeta()
        }

        // A missing encrypted key marks the older form, whose Base64 cwk and acl are decoded into
        // the meta.
        val encrypted = jsonObject.getBoolean("encrypted")
        if (encrypted == null) {
            return EncryptMeta.buildH5KMethod(Base64.decode(cwk, Base64.NO_WRAP), Base64.decode(acl, Base64.NO_WRAP))
        } else {
            return JSON.parseObject(ext, EncryptMeta::class.java)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is DiskFile && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
