/*
 * Holds the outcome of an ACL operation: success builds isValid true with code 0 and keeps
 * encryptedBytes only through successWithEncrypted. failure keeps just the code, with every byte
 * array null.
 */
package unnamed

/**
 * ACL结果封装类
 */
class AclResult(
    val isValid: Boolean,
    val code: Int,
    val acl: ByteArray?,
    val cwk: ByteArray?,
    val encryptedBytes: ByteArray?
) {

    companion object {
        fun success(acl: ByteArray, cwk: ByteArray): AclResult {
            return AclResult(true, 0, acl, cwk, null)
        }
        
        fun successWithEncrypted(acl: ByteArray, cwk: ByteArray, encryptedBytes: ByteArray): AclResult {
            return AclResult(true, 0, acl, cwk, encryptedBytes)
        }

        fun failure(code: Int): AclResult {
            return AclResult(false, code, null, null, null)
        }
    }
}
