// Replacement for the secure-account (DSecret) server: in memory, keys per account; an account is
// verified once it was activated, and key material is handed out unless withheld.
package unnamed

class InMemorySecretServer : SecretService {
    private val activated = java.util.Collections.synchronizedSet(HashSet<String>())
    private var pending: String? = null
    var keyAvailable = true
    override val timeout: Int = 5

    override fun verifyAccount(accountId: String, token: String, realmId: String): Boolean {
        pending = accountId
        return activated.contains(accountId)
    }

    override fun fetchCipherResult(): SecretService.CipherResult? =
        SecretService.CipherResult(if (keyAvailable && pending != null) 0 else 1)

    override fun activate() {
        pending?.let { activated.add(it) }
    }
}
