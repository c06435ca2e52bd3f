// Replacement for the app's server reached through HttpService: a path that a server replacement
// registered with LocalHttpClient.route is answered by it (the body parsed into the asked type);
// every other path goes to the next server.
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.fastjson.JSON

class LocalRouteHttpService(private val next: HttpService?) : HttpService {

    private fun <T> answer(request: NetworkRequest, clazz: Class<T>): Pair<T?, CallbackError?> {
        return try {
            val body = LocalHttpClient.answer(request.path, request.params)
            @Suppress("UNCHECKED_CAST")
            val model = when (clazz) {
                String::class.java -> body as T
                Void::class.java -> null
                else -> JSON.parseObject(body, clazz)
            }
            model to null
        } catch (e: LocalHttpClient.ServerError) {
            null to CallbackError(e.code, e.message)
        }
    }

    override fun <T> request(request: NetworkRequest, clazz: Class<T>): HttpService.Result<T> {
        if (!LocalHttpClient.hasRoute(request.path)) {
            return next?.request(request, clazz) ?: HttpService.Result(null, CallbackError("404", "no such api: ${request.path}"))
        }
        val (model, error) = answer(request, clazz)
        return HttpService.Result(model, error)
    }

    override fun <T> execute(request: NetworkRequest, clazz: Class<T>): HttpService.Response<T> {
        if (!LocalHttpClient.hasRoute(request.path)) {
            return next?.execute(request, clazz) ?: HttpService.Response(null, CallbackError("404", "no such api: ${request.path}"))
        }
        val (model, error) = answer(request, clazz)
        return HttpService.Response(model, error)
    }
}
