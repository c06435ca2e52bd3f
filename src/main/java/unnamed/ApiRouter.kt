package unnamed

/** Routes JS API methods of a module to their handlers. */
interface ApiRouter {
    fun getAllKeys(): List<String>

    fun dispatch(method: String?, request: ApiRequest?, callback: ApiCallback?): Boolean
}
