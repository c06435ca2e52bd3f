package unnamed

/** The symmetric cipher service of the secure module: ACLs, keys, header and file ciphers. */
interface SymCipherService {
    fun createAcl(appId: String, shared: Boolean, members: List<AclInfo>?, extra: Map<String, String>?): AclResponse

    fun checkH5KeyStatus(acl: ByteArray): StatusResponse

    fun requestKey(acl: ByteArray): StatusResponse

    fun cipherHeader(mode: Int, key: ByteArray?, iv: ByteArray?, acl: ByteArray): HeaderResponse

    fun decrypt(acl: ByteArray, inPath: String, outPath: String, offset: Int, cwk: ByteArray): StatusResponse

    class AclResponse(val code: Int, val result: ByteArray)

    class StatusResponse(val code: Int)

    class HeaderResponse(val code: Int, val data: ByteArray)
}
