package unnamed

/** The secret module's decryption of files and bytes with a content id and wrapped key. */
interface CipherService {
    fun decrypt(offset: Int, cid: String, cwk: ByteArray?, srcPath: String, tarPath: String): Result

    fun decrypt(cid: String, cwk: ByteArray?, bytes: ByteArray): Result

    class Result(val code: Int, val acl: ByteArray? = null, val cwk: ByteArray? = null)
}
