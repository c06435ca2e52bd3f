package unnamed

/** Starts the config data center once per process. */
class ConfigBootstrap private constructor() {
    @Volatile
    var isStarted = false
        private set

    @Synchronized
    fun start() {
        if (isStarted) return
        isStarted = true
        Logger3.info("config", "ConfigBootstrap", "config data center started")
    }

    companion object {
        private val INSTANCE = ConfigBootstrap()

        @JvmStatic
        fun getInstance(): ConfigBootstrap = INSTANCE
    }
}
