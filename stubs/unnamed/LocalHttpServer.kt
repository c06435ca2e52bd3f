// Replacement for the app server's plain HTTP endpoint, for callers that speak HTTP themselves (OkHttp):
// a small server on this machine (127.0.0.1, a free port) that answers <path>?<query> from the LocalHttpClient
// route of that path as {"success":true,"data":<answer>}, a server error as its HTTP status. Started with
// LocalHttpClient; its address is the "server.http.host" setting.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object LocalHttpServer {

    fun start() {
        if (System.getProperty("server.http.host") != null) return
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val path = exchange.requestURI.path
            var status = 200
            val body = try {
                if (!LocalHttpClient.hasRoute(path)) throw LocalHttpClient.ServerError("404", "no such API: $path")
                val answer = LocalHttpClient.answer(path, params)
                JSONObject().apply {
                    put("success", true)
                    put("data", try { JSON.parse(answer) } catch (e: Exception) { answer })
                }.toString()
            } catch (e: LocalHttpClient.ServerError) {
                status = e.code.toIntOrNull()?.takeIf { it in 400..599 } ?: 500
                e.message ?: ""
            }
            val bytes = body.toByteArray(Charsets.UTF_8)
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("server.http.host", "http://127.0.0.1:${server.address.port}")
    }
}
