/*
 * On success, sends a local broadcast with action action_message_create_group_finish through the
 * application context. Only listeners registered with LocalBroadcastManager in this process
 * receive it.
 */
package unnamed

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

class GroupCreateFinishCallback : MessageBusClient.ResultCallback {
    override fun onSuccess() {
        val intent = Intent()
        intent.action = "action_message_create_group_finish"
        LocalBroadcastManager.getInstance(AppContextHolder.get()).sendBroadcast(intent)
    }
}
