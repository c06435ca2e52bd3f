package unnamed

/** The bundles' view of the service registry and event bus; hands on to ServiceLocator2. */
object BundlePlatform {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLocator2.get(clazz)

    @JvmStatic
    fun <T : ThreadModeOwner?> subscribe(clazz: Class<T>, listener: EventListener<in T>) =
        ServiceLocator2.subscribe(clazz, listener)

    @JvmStatic
    fun <T : ThreadModeOwner?> unsubscribe(clazz: Class<T>, listener: EventListener<in T>) =
        ServiceLocator2.unsubscribe(clazz, listener)
}
