/*
 * Caches each organisation's encrypted box status in a concurrent map, written only while started.
 * sync pulls the statuses from EncryptBoxServer, notes which orgs are new or differ in status or
 * timestamp, and stores each. refresh runs sync and hands a non-empty change list to
 * EncryptBoxManager. stop clears the cache, so after a restart every listed org counts as changed.
 */
package unnamed

import com.alibaba.android.dingtalkim.encrypt.encryptbox.BoxStatusEnum
import com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`.EncryptBoxStatusObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each organisation's encrypted box status while started; update stores what the server answers.
 * sync and refresh ask the box status server again; refresh also tells the listeners which orgs changed.
 */
class EncryptBoxService private constructor() {
    private val statuses = ConcurrentHashMap<Long, EncryptBoxStatusObject>()

    /**
     * Volatile so start and stop on one thread are seen by sync and update on another; while
     * false, update drops writes.
     */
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

    fun sync(): List<Long> {
        Logger3.i("EncryptBox", "EncryptBoxService", "sync, started=$isStarted, orgs=${statuses.size}")
        if (!isStarted) return emptyList()
        val changed = ArrayList<Long>()
        // Orgs missing from the server's list keep their old entry and are not reported.
        for ((orgId, status) in EncryptBoxServer.listStatus()) {
            val old = statuses[orgId]
            // Same status with a newer timestamp still counts as a change.
            if (old == null || old.status != status.status || old.timestampMills != status.timestampMills) changed.add(orgId)
            update(orgId, status)
        }
        return changed
    }

    fun refresh() {
        val changed = sync()
        if (changed.isNotEmpty()) EncryptBoxManager.notifyOrgChanged(changed)
    }

    fun update(orgId: Long, status: EncryptBoxStatusObject) {
        if (isStarted) statuses[orgId] = status
    }

    fun getStatusObject(orgId: Long): EncryptBoxStatusObject? = statuses[orgId]

    /**
     * An org with no entry is read as NONE's value before conversion.
     */
    fun getBoxStatus(orgId: Long): BoxStatusEnum = BoxStatusEnum.of(statuses[orgId]?.status ?: BoxStatusEnum.NONE.value)

    companion object {
        @JvmField
        val Instance = EncryptBoxService()
    }
}
