package unnamed

/** The number of pending contact requests. */
class PendingEvent(private val count: Int) : ThreadModeOwner {
    fun count(): Int = count

    override fun getThreadMode(): Int = ThreadModeOwner.MAIN
}
