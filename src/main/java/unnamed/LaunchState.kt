package unnamed

/** Whether this is the app's first start on the device (nothing stored locally yet). */
object LaunchState {
    @JvmStatic
    var firstLaunch: Boolean = false
}
