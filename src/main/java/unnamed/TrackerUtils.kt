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
}
