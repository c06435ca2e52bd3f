package unnamed

/** Subscriber of the app's event bus (ServiceLocator2.subscribe). */
fun interface EventListener<T : ThreadModeOwner?> {
    fun onMessage(event: T)
}
