package unnamed

import com.alibaba.android.dingtalkim.encrypt.encryptbox.BoxStatusEnum
import com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`.EncryptBoxStatusObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each organisation's encrypted box status while started; update stores what the IM sync delivers.
 * sync and refresh would ask the server again, which has no box service here: they keep what is stored.
 */
class EncryptBoxService private constructor() {
    private val statuses = ConcurrentHashMap<Long, EncryptBoxStatusObject>()

    @Volatile
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
        statuses.clear()
    }

    fun sync() {
        Logger3.i("EncryptBox", "EncryptBoxService", "sync, started=$isStarted, orgs=${statuses.size}")
    }

    fun refresh() = sync()

    fun update(orgId: Long, status: EncryptBoxStatusObject) {
        if (isStarted) statuses[orgId] = status
    }

    fun getStatusObject(orgId: Long): EncryptBoxStatusObject? = statuses[orgId]

    fun getBoxStatus(orgId: Long): BoxStatusEnum = BoxStatusEnum.of(statuses[orgId]?.status ?: BoxStatusEnum.NONE.value)

    companion object {
        @JvmField
        val Instance = EncryptBoxService()
    }
}
