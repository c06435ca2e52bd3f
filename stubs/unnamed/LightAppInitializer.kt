// Stand-in for the light-app runtime's start: records that it was started (no runtime to start).
package unnamed

object LightAppInitializer {
    var initialized = false
        private set

    @JvmStatic
    fun initialize() {
        initialized = true
    }
}
