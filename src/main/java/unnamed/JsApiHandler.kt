package unnamed

/** A set of JS APIs the web container holds: started when registered, stopped when replaced. */
abstract class JsApiHandler {
    abstract fun start()

    abstract fun stop()

    abstract fun getSupportedApis(): List<String>

    /** False when the call is not taken here; otherwise the answer goes to the callback. */
    abstract fun invoke(name: String?, request: ApiRequest?, callback: ApiCallback?): Boolean
}
