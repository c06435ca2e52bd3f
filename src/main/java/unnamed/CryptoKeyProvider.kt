package unnamed

/** Gives the app's named encryption keys (registered in ServiceLocator2 by the crypto module). */
interface CryptoKeyProvider {
    fun getKey(name: String): String?
}
