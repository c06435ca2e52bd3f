package unnamed

/** The time the chat stamps local rows with: the server's clock. */
object ClockUtils {
    @JvmStatic
    fun now(): Long = ServerClock.now()
}
