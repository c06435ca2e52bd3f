package unnamed

/** Adds the user's info entries (e.g. "uip") to a request's headers. */
class UserInfoFilter : RequestFilter<String, String> {
    private val entries = LinkedHashMap<String, String>()

    fun add(key: String, value: String) {
        entries[key] = value
    }

    override fun apply(headers: MutableMap<String, String>) {
        headers.putAll(entries)
    }
}
