package unnamed

/** Path handlers of scan results, handed to the scan pipeline (ScanLauncher). */
object ScanHandlerRegistry {
    @JvmStatic
    fun register(handler: PathInterceptor) {
        ScanLauncher.registerPathInterceptor(handler)
    }
}
