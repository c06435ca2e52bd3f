/*
 * Creates a PreferenceStore named from an optional user and module. It rejects encryption and the
 * two placeholder names.
 */
package unnamed

import android.content.Context

object StorageManager {
    fun createStorage(context: Context, userId: String? = null, moduleName: String? = null, encrypt: Boolean = false): PreferenceStore {
        if (encrypt) {
            throw RuntimeException("not support encrypt yet")
        }
        // "Global" and "Default" stand in for null. Rejecting them as real values keeps, for
        // example, a null userId and "Global" from naming the same store.
        if ("Global" == userId) {
            throw RuntimeException("userId can not be Global")
        }
        if ("Default" == moduleName) {
            throw RuntimeException("moduleName can not be Default")
        }
        // storage name is "<userId or Global>_<moduleName or Default>"
        val storageName = StringBuilder().let {
            // For example, userId "u1" with a null moduleName gives "u1_Default", and both null
            // give "Global_Default".
            if (userId != null) {
                it.append(userId).append("_")
            } else {
                it.append("Global").append("_")
            }
            if (moduleName != null) {
                it.append(moduleName)
            } else {
                it.append("Default")
            }
            it.toString()
        }
        // encrypt is always false by this point.
        return PreferenceStore(context, storageName, encrypt)
    }
}
