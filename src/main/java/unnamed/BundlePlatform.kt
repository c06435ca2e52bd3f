package unnamed

/** The bundles' view of the service registry; hands on to ServiceLocator2. */
object BundlePlatform {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = ServiceLocator2.get(clazz)
}
