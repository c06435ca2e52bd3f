package unnamed

/** The older name of the service registry; everything hands on to ServiceLocator2. */
object ServiceLocator {
    @JvmStatic
    fun <T> get(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    @JvmStatic
    fun <T> locate(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    @JvmStatic
    fun get(): ServiceLocator = this

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    fun <T> getInterface(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    @JvmStatic
    fun post(event: ThreadModeOwner) = ServiceLocator2.post(event)
}
