/*
 * Serves both crypto interfaces. encrypt runs createDecryptor, which AES-CBC encrypts a file with
 * a fresh random key and IV and returns meta carrying them. decrypt runs createEncryptor, which
 * checks the meta and passes cid, decoded cwk and the source to the located CipherService, then
 * wraps its acl, cwk and code. The cipher service is looked up on first use and reused after that.
 */
package unnamed

import android.text.TextUtils
import android.util.Base64
import com.alibaba.taurus.dingsecret.api.TaurusSecretService
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class DingSecretEncryptor : CryptoFactory, TaurusSecretService {

    /**
     * The encrypting work for this entry is done in createDecryptor.
     */
    override fun encrypt(request: CryptoRequest): DecryptResult = createDecryptor(request)

    /**
     * The decrypting work for this entry is done in createEncryptor, below.
     */
    override fun decrypt(request: EncryptRequest): EncryptResult = createEncryptor(request)


    /**
     * Filled lazily in createEncryptor. If the locator returns null, it stays null and the lookup
     * is retried on the next call.
     */
    private var cipherService: CipherService? = null

    /**
     * Result codes: 0 with an empty payload when meta is absent or not encrypted, -2 when cid or
     * cwk is missing, -1 for an unsupported source type or when no cipher service is available;
     * otherwise the service's own code.
     */
    override fun createEncryptor(params: EncryptRequest): EncryptResult {
        val meta = params.meta
        if (meta == null || !meta.encrypted) {
            return EncryptResult(EncryptResult.Payload(null), 0)
        } else if (!isValidMeta(meta)) {
            return EncryptResult(EncryptResult.Payload(null), -2)
        } else {
            if (cipherService == null) {
                cipherService = ServiceLocator2.get(CipherService::class.java)
            }
            return if (params.source is FileSource) {
                // File paths are passed with the header offset from the meta. If no service
                // exists, res is null.
                val res = cipherService?.decrypt(
                    meta.params.headerOffset,
                    meta.params.cid,
                    meta.params.getCwkBase64Decode(),
                    (params.source as FileSource).srcPath,
                    (params.source as FileSource).tarPath
                )
                // With no service, this gives Payload(null, null) and code -1 through the elvis
                // fallback.
                EncryptResult(EncryptResult.Payload(res?.acl, res?.cwk), res?.code ?: -1)
            } else if (params.source is ByteSource) {
                val res = cipherService?.decrypt(
                    meta.params.cid,
                    meta.params.getCwkBase64Decode(),
                    (params.source as ByteSource).bytes
                )
                EncryptResult(EncryptResult.Payload(res?.acl, res?.cwk), res?.code ?: -1)
            } else {
                EncryptResult(EncryptResult.Payload(null, null), -1)
            }
        }
    }

    /**
     * Encrypts a file source with a new key (the meta's cwk) and IV (its cid), as the cipher service
     * decrypts it; the meta carries the user's "dingdisk" ACL, as EncryptHeaderTransformer's does.
     * Other sources fail.
     */
    override fun createDecryptor(params: CryptoRequest): DecryptResult {
        if (params.source is FileSource) {
            val filePathSource = params.source as FileSource
            val random = SecureRandom()
            // 16 random bytes make an AES-128 key.
            val key = ByteArray(16).also { random.nextBytes(it) }
            // 16 hex characters encode to 16 ASCII bytes, which is the IV length that AES-CBC
            // requires.
            val cid = (1..16).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(cid.toByteArray()))
            // The whole file is read into memory and encrypted in one doFinal call. PKCS5 padding
            // rounds the output up to the next multiple of 16, so 100 bytes become 112 and 32
            // become 48.
            File(filePathSource.tarPath).writeBytes(cipher.doFinal(File(filePathSource.srcPath).readBytes()))
            return DecryptResult(true, EncryptMeta().apply {
                method = params.method
                encrypted = true
                // appid is set only for H5Request, otherwise it stays null.
                this.params.appid = (params as? H5Request)?.appId
                this.params.cid = cid
                this.params.cwk = Base64.encodeToString(key, Base64.NO_WRAP)
                // The ACL field is set only when a cached "dingdisk" ACL exists for the current
                // user.
                AclCacheManager2.loadAcl(LoginManager.getInstance().userId, "dingdisk")?.let {
                    this.params.acl = Base64.encodeToString(it, Base64.NO_WRAP)
                }
            })
        }
        // Every source other than FileSource reaches this line.
        return EncryptResponse.failed()
    }

    /**
     * Requires non-null params and non-empty cid and cwk.
     */
    private fun isValidMeta(meta: EncryptMeta): Boolean {
        return meta.params != null && !TextUtils.isEmpty(meta.params.cid) && !TextUtils.isEmpty(
            meta.params.cwk
        )
    }
}
