/*
 * Contract with a readiness check and reset; getService returns whatever ServiceLocator holds for
 * it, or null.
 */
package unnamed

interface MeetingService {

    fun isReady(): Boolean

    fun reset(): Unit

    companion object MeetingServiceHolder {
        @JvmStatic
        fun getService(): MeetingService? {
            return ServiceLocator.getService(MeetingService::class.java)
        }
    }
}
