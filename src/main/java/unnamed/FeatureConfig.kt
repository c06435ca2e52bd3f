package unnamed

/** Switches of app features. */
object FeatureConfig {
    /** Conversation members are kept in memory as well as in the database. */
    @JvmStatic
    fun isMemberCacheEnabled(): Boolean = true
}
