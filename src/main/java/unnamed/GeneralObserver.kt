package unnamed

/** Told of a new value of one key of the general (gray) config (ConfigService.addGeneralObserver). */
fun interface GeneralObserver {
    fun onChanged(key: String, value: String?)
}
