package unnamed

/** Told when a live data gains its first active observer and when it loses its last one. */
interface ActiveCallback<T> {
    fun onActive()

    fun onInactive()
}
