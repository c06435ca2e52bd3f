package unnamed

/** A module's JS APIs: the actions it takes and their handling; registered into the web container. */
interface JsApiService {
    fun getActions(): List<String>

    /** False when [action] is not one of this service's; otherwise the answer goes to [callback]. */
    fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean
}
