package unnamed

/** Unread counts of the message boxes ("todo", "addressBook", "communicationBox", ...). */
object MessageBoxManager {
    private val unreadCounts = HashMap<String, Int>()

    @JvmStatic
    val instance: MessageBoxManager
        get() = this

    fun getUnreadCount(box: String): Int = synchronized(unreadCounts) { unreadCounts[box] ?: 0 }

    fun setUnreadCount(box: String, count: Int) {
        synchronized(unreadCounts) { unreadCounts[box] = count }
    }
}
