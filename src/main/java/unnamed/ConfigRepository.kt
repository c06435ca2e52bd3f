package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The config entries the app holds, by namespace and key (filled from the config center). */
class ConfigRepository private constructor() {
    private val entities = ConcurrentHashMap<String, ConfigEntity>()

    fun getEntity(namespace: String?, key: String): ConfigEntity? = entities["$namespace/$key"]

    fun put(entity: ConfigEntity) {
        entities["${entity.namespace}/${entity.key}"] = entity
    }

    fun remove(namespace: String, key: String) {
        entities.remove("$namespace/$key")
    }

    companion object {
        private val INSTANCE = ConfigRepository()

        @JvmStatic
        fun getInstance(): ConfigRepository = INSTANCE
    }
}
