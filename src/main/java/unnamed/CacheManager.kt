package unnamed

import android.content.Context

/**
 * Named string values kept for later upload: in memory, and also in the "cache_manager" prefs when
 * put with persist = true.
 */
class CacheManager private constructor() {
    private val memory = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun put(key: String, value: String, persist: Boolean) {
        memory[key] = value
        if (persist) {
            AppContextHolder.getContext().getSharedPreferences("cache_manager", Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }
    }

    fun get(key: String): String? = memory[key]
        ?: AppContextHolder.getContext().getSharedPreferences("cache_manager", Context.MODE_PRIVATE).getString(key, null)

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = INSTANCE
    }
}
