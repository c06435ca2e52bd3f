// Replacement for the server's mini-app plugin package API (/r/Adaptor/MiniAppExtI/getPluginPackage):
// answers each asked plugin (id, version) with its download url on the caller's source domain.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.nio.charset.StandardCharsets

object MiniAppPluginServer : RpcHandler {
    /** The headers of each request, newest last. */
    val received = java.util.Collections.synchronizedList(ArrayList<Map<String, String>>())

    fun install() {
        RpcInvokerImpl.registerHandler("/r/Adaptor/MiniAppExtI/", this)
    }

    override fun handle(url: String, body: ByteArray, params: RequestParams, listener: ResponseListener<ByteArray>) {
        received.add(params.headers)
        if (!url.endsWith("/getPluginPackage")) {
            listener.onFailure("404", "no such API: $url")
            return
        }
        val domain = params.headers["x-cors-src-domain"]
        if (domain.isNullOrEmpty()) {
            listener.onFailure("400", "x-cors-src-domain missing")
            return
        }
        val request = JSON.parseObject(String(body, StandardCharsets.UTF_8)) ?: JSONObject()
        val plugins = request.getJSONObject("plugins") ?: JSONObject()
        val urls = plugins.entries.map { (id, version) -> "https://$domain/plugins/$id/$version.zip" }
        listener.onSuccess(JSON.toJSONString(mapOf("plugins" to urls)).toByteArray(StandardCharsets.UTF_8))
    }
}
