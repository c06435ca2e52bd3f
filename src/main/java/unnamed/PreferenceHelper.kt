package unnamed

/** The app's default preferences (see PreferenceUtils). */
object PreferenceHelper {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = PreferenceUtils.getBoolean(key, defaultValue)
}
