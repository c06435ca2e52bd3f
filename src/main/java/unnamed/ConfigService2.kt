package unnamed

/** Typed access to remote configuration values, each with a fallback. */
interface ConfigService2 {
    fun getString(key: String, defaultValue: String): String

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getLong(key: String, defaultValue: Long): Long
}
