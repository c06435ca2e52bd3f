/*
 * Keeps a set of encrypt box listeners and notifies them on the UI thread. A true flag in
 * updateListener adds the listener and a false flag removes it; null listeners are ignored.
 */
package unnamed

import com.alibaba.doraemon.utils.CallbackUtils
import java.util.concurrent.CopyOnWriteArraySet

internal class EncryptBoxListeners {
    private val listenerSet = CopyOnWriteArraySet<EncryptBoxListener?>()

    fun updateListener(listener: EncryptBoxListener?, z: Boolean) {
        if (listener != null) {
            if (z) {
                listenerSet.add(listener)
            } else {
                listenerSet.remove(listener)
            }
        }
    }

    fun notifyOrgIdList(orgIdList: List<Long>) {
        // The copy-on-write set lets listeners be added or removed while a notification is
        // iterating over it.
        CallbackUtils.runOnUiThread(Runnable {
            if (!this.listenerSet.isEmpty()) {
                for (encryptBoxListener in this.listenerSet) {
                    encryptBoxListener?.onOrgMembersChanged(orgIdList)
                }
            }
        })
    }
}
