package unnamed

import com.alibaba.taurus.todo.model.TodoUserConfig

/**
 * Starts the config data center once per process: the user's user_config flags are fetched from
 * the config center into ConfigRepository, at start and again on each login event.
 */
class ConfigBootstrap private constructor() {
    @Volatile
    var isStarted = false
        private set

    @Synchronized
    fun start() {
        if (isStarted) return
        isStarted = true
        ServiceLocator2.subscribe(LoginEvent::class.java, EventListener { refresh() })
        refresh()
        Logger3.info("config", "ConfigBootstrap", "config data center started")
    }

    /** Asks the registered ConfigCenter; without one the repository stays as it is. */
    fun refresh() {
        ServiceLocator2.get(ConfigCenter::class.java)?.getUserConfig(object : Callback2<TodoUserConfig> {
            override fun onSuccess(data: TodoUserConfig?) {
                data?.config?.forEach { (key, value) ->
                    ConfigRepository.getInstance().put(ConfigEntity(MODULE, "user_config", key, value, MD5Util.md5(value)))
                }
            }
        })
    }

    companion object {
        private const val MODULE = "config"

        private val INSTANCE = ConfigBootstrap()

        @JvmStatic
        fun getInstance(): ConfigBootstrap = INSTANCE
    }
}
