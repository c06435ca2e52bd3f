package unnamed

/** The number of other unread items shown on the message tab. */
class UnreadEvent(private val count: Int) : ThreadModeOwner {
    fun count(): Int = count

    override fun getThreadMode(): Int = ThreadModeOwner.MAIN
}
