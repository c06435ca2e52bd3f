/*
 * Listens for the org employee change broadcast and refreshes the encrypt box service while the
 * encrypt box feature is enabled. Other actions and null intents are ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

internal class EmployeeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (TextUtils.equals(intent?.action, "com.workapp.org_employee_change")) {
            if (EncryptBoxManager.isEnabled()) {
                EncryptBoxService.Instance.refresh()
            }
        }
    }
}
