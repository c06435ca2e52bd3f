// Replacement for the secure module's symmetric cipher service (server side of ACLs and keys): ACLs are
// random ids, each with an AES key made from it; headers and files are ciphered with javax.crypto AES.
package unnamed

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LocalSymCipherService : SymCipherService {
    private val random = SecureRandom()

    private fun aclKey(acl: ByteArray) = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(acl).copyOf(16), "AES")

    override fun createAcl(appId: String, shared: Boolean, members: List<AclInfo>?, extra: Map<String, String>?): SymCipherService.AclResponse {
        val acl = ByteArray(16).also { random.nextBytes(it) }
        return SymCipherService.AclResponse(0, acl)
    }

    override fun checkH5KeyStatus(acl: ByteArray) = SymCipherService.StatusResponse(if (acl.isEmpty()) 1 else 0)

    override fun requestKey(acl: ByteArray) = SymCipherService.StatusResponse(if (acl.isEmpty()) 1 else 0)

    /** Wraps key and iv with the ACL's key (mode 1); the result is the file's cwk. */
    override fun cipherHeader(mode: Int, key: ByteArray?, iv: ByteArray?, acl: ByteArray): SymCipherService.HeaderResponse {
        if (key == null || iv == null) return SymCipherService.HeaderResponse(-1, ByteArray(0))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(if (mode == 1) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, aclKey(acl))
        return SymCipherService.HeaderResponse(0, cipher.doFinal(key + iv))
    }

    /** Unwraps cwk into key and iv, then AES/CBC-decrypts the file from offset into outPath. */
    override fun decrypt(acl: ByteArray, inPath: String, outPath: String, offset: Int, cwk: ByteArray): SymCipherService.StatusResponse {
        return try {
            val unwrap = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, aclKey(acl)) }
            val header = unwrap.doFinal(cwk)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(header.copyOf(16), "AES"), IvParameterSpec(header.copyOfRange(16, 32)))
            val bytes = File(inPath).readBytes()
            File(outPath).writeBytes(cipher.doFinal(bytes, offset, bytes.size - offset))
            SymCipherService.StatusResponse(0)
        } catch (e: Exception) {
            SymCipherService.StatusResponse(-1)
        }
    }
}
