package unnamed

/** Click tracking of the app's screens; the analytics host is not wired, so each click is logged. */
object TrackerUtils {
    @JvmStatic
    fun b(): TrackerUtils = this

    @JvmStatic
    fun instance(): TrackerUtils = this

    fun ctrlClicked(page: String?, control: String?, args: Map<String, String>?) {
        Logger.i("tracker", page, "$control $args")
    }

    /** The tracked form of a callback of [activity]; clicks are only logged here, so it is the callback itself. */
    @JvmStatic
    fun <T> wrapCallback(callback: T, clazz: Class<*>?, activity: android.app.Activity?): T = callback
}
