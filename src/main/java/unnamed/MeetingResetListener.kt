package unnamed

/** Told when the app's current meeting state is dropped (MeetingSessionManager.reset). */
interface MeetingResetListener {
    fun onReset()
}
