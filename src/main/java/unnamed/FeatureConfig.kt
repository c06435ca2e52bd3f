package unnamed

/** Switches of app features. */
object FeatureConfig {
    /** Conversation members are kept in memory as well as in the database. */
    @JvmStatic
    fun isMemberCacheEnabled(): Boolean = true

    /** Switches off the restricted-conversation policy. */
    @JvmStatic
    var restrictionDisabled: Boolean = false

    @JvmStatic
    fun isDisabled(): Boolean = restrictionDisabled

    /** The Pro tier's switch, a config value (off unless the config turns it on). */
    @JvmStatic
    fun isProEnabled(): Boolean = ConfigReader.getBoolean(R.string.config_pro_enabled, false)
}
