package unnamed

import com.alibaba.android.dingtalkim.context.SceneContextType

/** What to load: the scene-context kind, its id, how to parse it and the interceptors asked first. */
class SceneContextBuilder<T> {
    var parser: SceneContextDataParser? = null
        private set
    var type: SceneContextType? = null
        private set
    var id: String? = null
        private set
    var interceptor: SceneContextInterceptorChain? = null
        private set

    fun setDataParser(parser: SceneContextDataParser) = apply { this.parser = parser }
    fun setType(type: SceneContextType) = apply { this.type = type }
    fun setId(id: String) = apply { this.id = id }
    fun setInterceptor(interceptor: SceneContextInterceptorChain) = apply { this.interceptor = interceptor }
}
