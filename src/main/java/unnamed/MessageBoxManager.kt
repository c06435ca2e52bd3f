package unnamed

import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage

/** Unread counts of the message boxes ("todo", "addressBook", "communicationBox", ...). */
object MessageBoxManager {
    private val unreadCounts = HashMap<String, Int>()

    @JvmStatic
    val instance: MessageBoxManager
        get() = this

    fun getUnreadCount(box: String): Int = synchronized(unreadCounts) { unreadCounts[box] ?: 0 }

    /** Keeps the box's count and tells the tabs that show it. */
    fun setUnreadCount(box: String, count: Int) {
        synchronized(unreadCounts) { unreadCounts[box] = count }
        ServiceLocator2.post(MessageBoxUnreadEvent(box, count))
        when (box) {
            "addressBook" -> ServiceLocator2.post(UserApplyMessage(count))
            "communicationBox" -> ServiceLocator2.post(UnreadCountMessage(count))
            "todo" -> ServiceLocator2.post(TodoCountMessage(box, count))
            "messageWindow" -> ServiceLocator2.post(UnreadEvent(count))
        }
    }
}
