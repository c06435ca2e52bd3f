package unnamed

/** Whether the gesture lock was passed in this start; reset at each home start. */
object GestureStateHelper {
    @Volatile
    var verified = false

    @JvmStatic
    fun reset() {
        verified = false
    }
}
