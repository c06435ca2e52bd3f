package unnamed

/** State of the secure-account (DSecret) module: whether it is active in this app. */
class SecretManager private constructor() {
    @Volatile
    var isActive: Boolean = false

    companion object {
        private val INSTANCE = SecretManager()

        @JvmStatic
        fun getInstance(): SecretManager = INSTANCE
    }
}
