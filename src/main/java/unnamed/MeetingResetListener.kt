package unnamed

/** Told when the app's current meeting state is dropped (MeetingSessionManager.reset). */
interface MeetingResetListener {
    fun onReset()

    /** The burn-after-reading chat list came up (its meeting state may need a reset). */
    fun onShow(activity: android.app.Activity) {}

    fun onHide() {}
}
