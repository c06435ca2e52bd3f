package unnamed

/** Adds to an IDL request's headers before it is sent. */
interface RequestFilter<K, V> {
    fun apply(headers: MutableMap<String, String>)
}
