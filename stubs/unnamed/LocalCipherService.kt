// Replacement for the secret module's cipher service: AES/CBC decryption with the meta's key (cwk) and IV (cid),
// through javax.crypto; the answer carries the key it used.
package unnamed

import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class LocalCipherService : CipherService {
    private fun cipher(cid: String, cwk: ByteArray?) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(Cipher.DECRYPT_MODE, SecretKeySpec(cwk, "AES"), IvParameterSpec(cid.toByteArray()))
    }

    override fun decrypt(offset: Int, cid: String, cwk: ByteArray?, srcPath: String, tarPath: String): CipherService.Result = try {
        val bytes = File(srcPath).readBytes()
        File(tarPath).writeBytes(cipher(cid, cwk).doFinal(bytes, offset, bytes.size - offset))
        CipherService.Result(0, cwk = cwk)
    } catch (e: Exception) {
        CipherService.Result(-1)
    }

    override fun decrypt(cid: String, cwk: ByteArray?, bytes: ByteArray): CipherService.Result = try {
        cipher(cid, cwk).doFinal(bytes)
        CipherService.Result(0, cwk = cwk)
    } catch (e: Exception) {
        CipherService.Result(-1)
    }
}
