/*
 * Central entry point for the encrypt box feature. It caches the enabled switch and starts or
 * stops EncryptBoxService to match it. It registers an employee change receiver and a search
 * filter, and passes org member changes on to listeners. Status queries read the service's status
 * object for each org. When the feature is disabled, they answer as if no box applies: available,
 * or null.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.support.annotation.MainThread
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.search.base.SearchInterface
import com.alibaba.android.dingtalkim.encrypt.encryptbox.BoxStatusEnum
import com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`.EncryptBoxHistoryStatusObject

object EncryptBoxManager {
    private var employeeChangeReceiver: BroadcastReceiver? = null
    private val listeners = EncryptBoxListeners()

    /**
     * Read once when the object is initialized; only refreshEnabled updates it afterwards.
     */
    private var enabled: Boolean = ChatSwitches.isEncryptBoxEnabled()

    fun isEnabled(): Boolean {
        return enabled
    }

    fun init() {
        if (enabled) {
            EncryptBoxService.Instance.start()
        } else EncryptBoxService.Instance.stop()

        EncryptBoxPrefsInitializer()

        // The null check keeps repeated init calls from registering a second receiver.
        if (employeeChangeReceiver == null) {
            val receiver: BroadcastReceiver = EmployeeChangeReceiver()
            employeeChangeReceiver = receiver

            val intentFilter = IntentFilter("com.workapp.org_employee_change")
            val context = AppContextProvider.get()
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
        }
        SearchInterface.getInterfaceImpl()
            .registerSearchFilter(1, EncryptBoxSearchFilter())
    }

    @MainThread
    fun addListener(listener: EncryptBoxListener?) {
        listeners.updateListener(listener, true)
    }

    @MainThread
    fun removeListener(listener: EncryptBoxListener?) {
        listeners.updateListener(listener, false)
    }

    fun notifyOrgChanged(orgIdList: List<Long>) {
        listeners.notifyOrgIdList(orgIdList)
    }

    fun startSync() {
        if (enabled) {
            EncryptBoxService.Instance.sync()
        }
    }

    fun refreshEnabled() {
        enabled = ChatSwitches.isEncryptBoxEnabled()
        if (enabled) {
            EncryptBoxService.Instance.start()
        } else {
            EncryptBoxService.Instance.stop()
        }
    }

    @MainThread
    fun isBoxAvailable(orgId: Long): Boolean {
        // With the feature off, every org counts as available. Otherwise only an UNAVAILABLE
        // status makes it unavailable.
        if (!enabled) return true
        return EncryptBoxService.Instance.getBoxStatus(orgId) !== BoxStatusEnum.UNAVAILABLE
    }

    fun getHistoryStatus(orgId: Long): EncryptBoxHistoryStatusObject? {
        if (!enabled) return null
        val obj = EncryptBoxService.Instance.getStatusObject(orgId)
        // A current status counts only if it has a positive timestamp and a status other than
        // NONE; a timestamp of 0, for example, returns null. The copy keeps just those two fields.
        if (obj != null && (obj.timestampMills > 0) && (obj.status != BoxStatusEnum.NONE.value)) {
            val historyStatusObject = EncryptBoxHistoryStatusObject()
            historyStatusObject.timestampMills = obj.timestampMills
            historyStatusObject.status = obj.status
            return historyStatusObject
        }
        return null
    }

    @MainThread
    fun getHistoryList(orgId: Long): List<EncryptBoxHistoryStatusObject>? {
        if (!enabled) return null
        val arrayList = ArrayList<EncryptBoxHistoryStatusObject>()
        val obj = EncryptBoxService.Instance.getStatusObject(orgId)
        if (obj != null) {
            val statusObjectList = obj.historyStatusObject
            if (statusObjectList != null) {
                arrayList.addAll(statusObjectList)
            }
        }
        // The list holds the stored history first and the current status, if any, last. When the
        // feature is on and nothing is stored, the list is empty but not null.
        val historyStatusObject = getHistoryStatus(orgId)
        if (historyStatusObject != null) {
            arrayList.add(historyStatusObject)
        }
        return arrayList
    }
}
