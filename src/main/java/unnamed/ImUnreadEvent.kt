package unnamed

/** The IM unread message count. */
class ImUnreadEvent(val count: Int) : ThreadModeOwner {
    override fun getThreadMode(): Int = ThreadModeOwner.MAIN
}
