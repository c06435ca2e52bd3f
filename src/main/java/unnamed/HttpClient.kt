package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest

/** The app's HTTP transport: sends a request and answers with the response body. */
interface HttpClient {
    fun sendRequest(request: NetworkRequest, callback: Callback2<String?>)
}
