package unnamed

/** State of the secure-account (DSecret) module: whether it is active in this app. */
class SecretManager private constructor() {
    @Volatile
    var isActive: Boolean = false

    /** Whether files can be decrypted here: the secure module is active. */
    val isSupported: Boolean
        get() = isActive

    /** Re-reads whether the secure module is active: its crypto service is registered. */
    fun refresh() {
        isActive = ServiceLocator2.get(com.alibaba.taurus.dingsecret.api.TaurusSecretService::class.java) != null
    }

    companion object {
        private val INSTANCE = SecretManager()

        @JvmStatic
        fun getInstance(): SecretManager = INSTANCE

        /** The secret crypto service registered by the drive start. */
        @JvmStatic
        fun getService(): com.alibaba.taurus.dingsecret.api.TaurusSecretService =
            ServiceLocator2.get(com.alibaba.taurus.dingsecret.api.TaurusSecretService::class.java)!!
    }
}
