/*
 * Starts an optional cast module through reflection and remembers whether the start call returned
 * without throwing. It also forwards cast notifications to whatever CastService the service
 * locator yields.
 */
package unnamed

object CastManager {

    private var started: Boolean = false

    fun startCastScreen() {
        try {
            // The class is looked up by name at runtime, so when it is absent the resulting
            // exception lands in the catch and started stays false.
            val clazz = Class.forName("com.alibaba.taurus.cast.core.CastScreenActivator")
            val constructor = clazz.getDeclaredConstructor()
            val start = clazz.getDeclaredMethod("start", Map::class.java)
            // The one-element null array spreads into a single null argument, so start receives
            // null for its Map parameter.
            start.invoke(constructor.newInstance(), *arrayOfNulls(1))
            started = true
        } catch (t: Exception) {
            CastLogger.logWithThrowable("CastInterfaceManager", "not include cast module", t)
        }

    }

    /**
     * cast service started
     *
     * @return true or false
     */
    fun isStarted(): Boolean {
        return started
    }


    /**
     * notify cast service
     */
    fun notifyCastService() {
        // getService returns a nullable result; when it is null the notification is skipped
        // without any error.
        val service = ServiceLocator2.getService(CastService::class.java)
        service?.notifyCast()
    }

}
