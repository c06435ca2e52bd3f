package unnamed

import android.text.TextUtils
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

class DingSecretEncryptor : CryptoFactory {

    private var cipherService: CipherService? = null

    /**
     * Result codes: 0 with an empty payload when meta is absent or not encrypted, -2 when cid or
     * cwk is missing, -1 for an unsupported source type; otherwise the service's own code.
     */
    override fun createEncryptor(params: EncryptRequest): EncryptResult {
        val meta = params.meta
        if (meta == null || !meta.encrypted) {
            return EncryptResult(EncryptResult.Payload(null), 0)
        } else if (!isValidMeta(meta)) {
            return EncryptResult(EncryptResult.Payload(null), -2)
        } else {
            // The service is looked up on first use and reused afterwards.
            if (cipherService == null) {
                cipherService = ServiceLocator2.get(CipherService::class.java)
            }
            // File sources are processed from srcPath into tarPath from headerOffset onward; byte
            // sources are handled in memory.
            return if (params.source is FileSource) {
                val res = cipherService?.decrypt(
                    meta.params.headerOffset,
                    meta.params.cid,
                    meta.params.getCwkBase64Decode(),
                    (params.source as FileSource).srcPath,
                    (params.source as FileSource).tarPath
                )
                EncryptResult(EncryptResult.Payload(res?.acl, res?.cwk), res?.code!!)
            } else if (params.source is ByteSource) {
                val res = cipherService?.decrypt(
                    meta.params.cid,
                    meta.params.getCwkBase64Decode(),
                    (params.source as ByteSource).bytes
                )
                EncryptResult(EncryptResult.Payload(res?.acl, res?.cwk), res?.code!!)
            } else {
                EncryptResult(EncryptResult.Payload(null, null), -1)
            }
        }
    }

    override fun createDecryptor(params: CryptoRequest): EncryptResponse {
        if (params.source is FileSource) {
            val filePathSource = params.source as FileSource
        } else if (params.source is ByteSource) {
        }
        // encryption is not implemented here, every request fails
        return EncryptResponse.failed()
    }

    /**
     * Meta is valid only when params exist and both cid and cwk are non-empty.
     */
    private fun isValidMeta(meta: EncryptMeta): Boolean {
        return meta.params != null && !TextUtils.isEmpty(meta.params.cid) && !TextUtils.isEmpty(
            meta.params.cwk
        )
    }
}
