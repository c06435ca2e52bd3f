/*
 * Stores a per-id on/off flag in the Navigator shared preferences, but only for three listed ids.
 */
package unnamed

import android.text.TextUtils

internal object NavigatorTaskPrefs {

    fun isEnabled(id: String): Boolean {
        if (!TextUtils.isEmpty(id) && ("e-gdt-dingdoc" == id || "mpaas-task" == id || "gdt-base-task" == id)) {
            // The key is Navigator_ plus the id and defaults to true. Ids outside the list always
            // read false and are never written.
            return AppContextHolder.getContext().getSharedPreferences("Navigator", 0).getBoolean("Navigator_" + id, true)
        }
        return false
    }

    fun setEnabled(id: String, enabled: Boolean) {
        if (!TextUtils.isEmpty(id) && ("e-gdt-dingdoc" == id || "mpaas-task" == id || "gdt-base-task" == id)) {
            AppContextHolder.getContext().getSharedPreferences("Navigator", 0).edit().putBoolean("Navigator_" + id, enabled).apply()
        }
    }
}
