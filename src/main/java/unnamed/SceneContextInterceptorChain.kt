package unnamed

import com.alibaba.android.dingtalkim.context.SceneContextType
import java.util.concurrent.ConcurrentHashMap

/** Asked before the server: answers a scene context's JSON it already holds, and keeps what was loaded. */
interface SceneContextInterceptor {
    fun intercept(type: SceneContextType, id: String): String?

    fun onLoaded(type: SceneContextType, id: String, json: String)
}

/** The interceptors in order; the first answer wins, loaded contexts go to all. */
class SceneContextInterceptorChain(private val interceptors: Array<SceneContextInterceptor>) {
    fun intercept(type: SceneContextType, id: String): String? =
        interceptors.firstNotNullOfOrNull { it.intercept(type, id) }

    fun onLoaded(type: SceneContextType, id: String, json: String) = interceptors.forEach { it.onLoaded(type, id, json) }
}

/** Contexts loaded in this process, in memory. */
class PrimarySceneContextInterceptor : SceneContextInterceptor {
    private val cache = ConcurrentHashMap<String, String>()

    override fun intercept(type: SceneContextType, id: String): String? = cache[type.value + "/" + id]

    override fun onLoaded(type: SceneContextType, id: String, json: String) {
        cache[type.value + "/" + id] = json
    }
}

/** Contexts loaded before, kept in the app's preferences. */
class SecondarySceneContextInterceptor : SceneContextInterceptor {
    private fun prefs() = AppContextHolder.getContext().getSharedPreferences("chat_scene_context", 0)

    override fun intercept(type: SceneContextType, id: String): String? = prefs().getString(type.value + "/" + id, null)

    override fun onLoaded(type: SceneContextType, id: String, json: String) {
        prefs().edit().putString(type.value + "/" + id, json).apply()
    }
}
