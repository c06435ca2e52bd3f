package unnamed

/** Numeric IM settings the IM module reads (registered in IMModule). */
interface ConfigService {
    fun getLong(key: String, defaultValue: Long): Long
}
