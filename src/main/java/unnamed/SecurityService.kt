package unnamed

/**
 * Secure storage of small values (face model, masked name, wrapped keys). A missing key reads as "".
 */
interface SecurityService {
    fun getString(key: String): String

    fun putString(key: String, value: String)

    fun remove(key: String)

    /** The value kept for [key], or null when there is none. */
    fun getValue(key: String): String?
}
