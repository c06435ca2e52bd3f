/*
 * Declares an encrypt entry taking an EncryptRequest and a decrypt entry taking any CryptoRequest,
 * each returning its result type.
 */
package unnamed

interface CryptoFactory {
    fun createEncryptor(request: EncryptRequest): EncryptResult

    fun createDecryptor(request: CryptoRequest): DecryptResult
}
