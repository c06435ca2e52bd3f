package unnamed

/** The meeting unread count. */
class UnreadCountMessage(val count: Int) : ThreadModeOwner {
    override fun getThreadMode(): Int = ThreadModeOwner.MAIN
}
