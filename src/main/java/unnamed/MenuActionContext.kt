package unnamed

/** What the chat page hands a menu action: a payload and what to run once the action is done. */
open class MenuActionContext @JvmOverloads constructor(
    private val payload: Any? = null,
    private val onDone: Runnable? = null,
) {
    fun getPayload(): Any? = payload

    /** Called by actions when they finished; the chat page refreshes its rows. */
    fun done() {
        onDone?.run()
    }
}
