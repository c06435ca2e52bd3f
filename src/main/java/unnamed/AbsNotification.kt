package unnamed

/** An in-app notification: its business channel, how many items it stands for and what a tap does. */
abstract class AbsNotification {
    fun interface Action {
        fun onClick()
    }

    var bizChannel: String? = null
    var count: Int = 0
    var action: Action? = null

    abstract fun getTitle(): String?

    open fun getContent(): String? = null

    /** A tap on the notification. */
    fun click() {
        action?.onClick()
    }
}
