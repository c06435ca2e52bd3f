// Replacement for the encrypted box status server (in memory): holds each organisation's box status as the
// server last set it; EncryptBoxService.sync/refresh read it from here.
package unnamed

import com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`.EncryptBoxStatusObject
import java.util.concurrent.ConcurrentHashMap

object EncryptBoxServer {
    private val statuses = ConcurrentHashMap<Long, EncryptBoxStatusObject>()

    @JvmStatic
    fun putStatus(orgId: Long, status: EncryptBoxStatusObject) {
        statuses[orgId] = status
    }

    @JvmStatic
    fun clear() = statuses.clear()

    /** Every organisation's current status. */
    @JvmStatic
    fun listStatus(): Map<Long, EncryptBoxStatusObject> = HashMap(statuses)
}
