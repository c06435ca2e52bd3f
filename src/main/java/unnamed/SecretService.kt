package unnamed

/**
 * The secure-account (DSecret) service: checks whether an account's key is already on this
 * device and, if not, fetches the key material and activates it.
 */
interface SecretService {
    /** Seconds a login waits for activate() to finish. */
    val timeout: Int

    /** True when the account's key is already active on this device. */
    fun verifyAccount(accountId: String, token: String, realmId: String): Boolean

    /** The key material for activation; code 0 means it was fetched. */
    fun fetchCipherResult(): CipherResult?

    /** Activates the fetched key on this device; blocks until done. */
    fun activate()

    class CipherResult(val code: Int)
}
