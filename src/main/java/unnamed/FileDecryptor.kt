/*
 * Decrypts inFilepath into outFilepath through the located SymCipherService and returns true only
 * when that service exists and reports code 0.
 */
package unnamed

object FileDecryptor {
    /**
     * Read once, when the object is first used.
     */
    val isSupported = SecretManager.getInstance().isSupported

    fun decryptFile(acl: ByteArray, cwk: ByteArray, inFilepath: String, outFilepath: String): Boolean {
        val symCipherService = ServiceLocator.get(SymCipherService::class.java)
        if (symCipherService != null) {
            val callResult = symCipherService.decrypt(acl, inFilepath, outFilepath, 0, cwk)
            // result code 0 means the file was decrypted
            if (callResult.code == 0) {
                return true
            }
        }
        return false
    }
}
