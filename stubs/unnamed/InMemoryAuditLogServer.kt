// Replacement for the audit-log server (in memory): keeps each "/rpc/auditlog/userOperationLog"
// request's parameters and answers "ok"; "/rpc/contact/pageSharedCellPhoneList" is answered by the
// registered InMemoryContactServer; every other path goes to the next server, or answers "404".
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import java.util.concurrent.CopyOnWriteArrayList

class InMemoryAuditLogServer(private val next: HttpService? = null) : HttpService {
    val logs = CopyOnWriteArrayList<Map<String, String>>()

    override fun <T> request(request: NetworkRequest, clazz: Class<T>): HttpService.Result<T> {
        if (next != null && request.path !in PATHS) return next.request(request, clazz)
        val answer = answer(request)
        return HttpService.Result(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    override fun <T> execute(request: NetworkRequest, clazz: Class<T>): HttpService.Response<T> {
        if (next != null && request.path !in PATHS) return next.execute(request, clazz)
        val answer = answer(request)
        return HttpService.Response(answer.first?.let { clazz.cast(it) }, answer.second)
    }

    private fun answer(request: NetworkRequest): Pair<Any?, CallbackError?> {
        val contacts = ServiceLocator2.get(ContactService::class.java) as? InMemoryContactServer
        if (request.path == "/rpc/contact/pageSharedCellPhoneList" && contacts != null) {
            return contacts.sharedPhonePage(request.params) to null
        }
        if (request.path != "/rpc/auditlog/userOperationLog") {
            return null to CallbackError("404", "no such api: ${request.path}")
        }
        logs.add(HashMap(request.params))
        return "ok" to null
    }

    private companion object {
        val PATHS = setOf("/rpc/contact/pageSharedCellPhoneList", "/rpc/auditlog/userOperationLog")
    }
}
