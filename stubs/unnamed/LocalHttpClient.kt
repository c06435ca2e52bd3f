// Replacement for the app's server (reached through HttpClient): each API path is answered in memory
// by the handler a server replacement registered for it, from the request and what earlier calls stored.
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

class LocalHttpClient : HttpClient {

    /** A failed call as the server answers it. */
    class ServerError(val code: String, message: String) : Exception(message)

    override fun sendRequest(request: NetworkRequest, callback: Callback2<String?>) {
        val handler = handlers[request.path]
        if (handler == null) {
            callback.onError(CallbackError("404", "no such API: ${request.path}"))
            return
        }
        try {
            callback.onSuccess(handler(request.params))
        } catch (e: ServerError) {
            callback.onError(CallbackError(e.code, e.message))
        }
    }

    companion object {
        private val handlers = HashMap<String, (Map<String, String>) -> String>()

        @JvmStatic
        fun route(path: String, handler: (Map<String, String>) -> String) {
            handlers[path] = handler
        }

        /** Whether a server replacement answers [path]. */
        @JvmStatic
        fun hasRoute(path: String?): Boolean = handlers.containsKey(path)

        /** The answer body for [path]; a ServerError is the server's failure. */
        @JvmStatic
        fun answer(path: String, params: Map<String, String>): String = handlers[path]!!(params)

        init {
            MsgBoxServer.install()
            ConfigCenterServer.install()
            NavigatorServer.install()
            DingServer.install()
            SceneContextServer.install()
            LinkCardServer.install()
            LogOpsServer.install()
            MeetingApiServer.install()
            MeetingLiveServer.install()
            InMemoryOrgServer.install()
            ContactStatusServer.install()
            ContactDomainServer.install()
            UserBaseServer.install()
            InMemoryGroupServer.install()
            AgencyServer.install()
            PicUploadServer.install()
            FileForwardServer.install()
            LocalHttpServer.start()
        }
    }
}
