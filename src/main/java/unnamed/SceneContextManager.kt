/*
 * execute checks the builder, then asks its interceptor chain and answers at once on a hit; on a
 * miss it sends a request with the type value and id as parameters and, on success, hands the JSON
 * to the chain before parsing it. Every outcome reaches the callback through CallbackUtils.
 */
package unnamed

import com.alibaba.android.dingtalkim.context.model.SceneContextObjectWrapper
import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.wukong.CallbackUtils

/** Loads scene contexts: from the interceptors when they hold one, else from the server's scene-context API. */
class SceneContextManager private constructor() {

    fun execute(builder: SceneContextBuilder<*>, callback: SceneContextCallback<Any?>) {
        val type = builder.type
        val id = builder.id
        if (type == null || id == null) {
            CallbackUtils.onException(callback, "101002", "scene context type or id is null")
            return
        }
        // A hit is wrapped with a second argument of true, which the server path leaves out, and
        // is not written back to the chain; without a parser the wrapped data is null.
        builder.interceptor?.intercept(type, id)?.let {
            CallbackUtils.onSuccess(callback, SceneContextObjectWrapper(builder.parser?.parse(it), true))
            return
        }
        val client = ServiceLocator2.getService(HttpClient::class.java)
        if (client == null) {
            CallbackUtils.onException(callback, "101001", "no http client")
            return
        }
        val request = NetworkRequest.Builder().path(PATH).param("type", type.value).param("id", id).build()
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                // A null reply is still parsed and answered but is not cached.
                if (data != null) builder.interceptor?.onLoaded(type, id, data)
                CallbackUtils.onSuccess(callback, SceneContextObjectWrapper(builder.parser?.parse(data)))
            }

            override fun onError(error: CallbackError?) {
                // An error without a code falls back to 101001, the same code as a missing client.
                CallbackUtils.onException(callback, error?.errorCode ?: "101001", error?.errorMsg)
            }
        })
    }

    companion object {
        const val PATH = "/r/Adaptor/SceneContextI/get"
        private val INSTANCE = SceneContextManager()

        @JvmStatic
        fun get(): SceneContextManager = INSTANCE
    }
}
