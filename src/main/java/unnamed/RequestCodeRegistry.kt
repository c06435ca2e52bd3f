/*
 * Issues string request codes for pending selections and keeps each PendingRequest until it is
 * taken once; it can also list requests by app id.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.SelectType

object RequestCodeRegistry {
    /**
     * Starts at 0, so the first register returns "0" and the next "1".
     */
    private var requestCounter = 0
    private val pendingRequests: MutableMap<String, PendingRequest> = HashMap()

    private fun nextRequestCode(): Int {
        return requestCounter++
    }

    fun register(appId: String, type: SelectType, nativeCallback: Boolean, target: CompleteTarget?): String {
        val requestCode = nextRequestCode()
        pendingRequests[requestCode.toString()] = PendingRequest(appId, type, nativeCallback, target)
        return requestCode.toString()
    }

    fun take(requestCode: String): PendingRequest? {
        // Removal makes each code single-use: a second take of "0" returns null.
        return pendingRequests.remove(requestCode)
    }

    fun getByAppId(appId: String): Collection<PendingRequest> {
        // Matches go into a new map in iteration order, and pendingRequests is left unchanged.
        val matches = LinkedHashMap<String, PendingRequest>()
        for (entry in pendingRequests.entries) {
            if (entry.value.appId == appId) {
                matches[entry.key] = entry.value
            }
        }
        return matches.values
    }
}
