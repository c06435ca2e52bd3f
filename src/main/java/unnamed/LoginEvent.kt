package unnamed

/** Posted on the event bus when the sign-in state changes; [status] 3 is a completed sign-in. */
class LoginEvent(private val status: Int) : ThreadModeOwner {
    val type: Int get() = status

    fun getStatus(): Int = status

    override fun getThreadMode(): Int = ThreadModeOwner.MAIN_ORDERED
}
