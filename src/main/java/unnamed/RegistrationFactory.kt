package unnamed

/** Holds the handler class registered for each native JS API name. */
class RegistrationFactory {
    private val classes = LinkedHashMap<String, Class<out BaseApi>>()

    fun registerClass(api: String, clazz: Class<out BaseApi>) {
        classes[api] = clazz
    }

    fun getClass(api: String): Class<out BaseApi>? = classes[api]

    fun apis(): Set<String> = classes.keys
}
