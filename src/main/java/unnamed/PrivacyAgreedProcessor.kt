/*
 * Gates the chain on privacy agreement. When PrivacyChecker says no prompt is needed, the chain
 * continues at once. Otherwise it launches PrivacyActivity and continues only after the agreement
 * broadcast arrives over LocalBroadcastManager, passing along the original intent.
 */
package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.taurus.activity.PrivacyActivity

class PrivacyAgreedProcessor : IntentProcessor {

    override fun shouldHandle(context: Context, intent: Intent): Boolean {
        return true
    }

    override fun process(context: Context, intent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        Logger3.log("taurusHome", tag, tag)

        if (!PrivacyChecker.shouldShowPrivacy(context)) {
            callback.invoke(false, false, intent)
            return
        }
        // 拉起提示协议Activity
        registerAgreementReceiver(context, intent, callback)
        // The receiver is registered before PrivacyActivity starts, so the broadcast cannot arrive
        // before anything is listening.
        val privacyIntent = Intent(context, PrivacyActivity::class.java)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            privacyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(privacyIntent)
    }

    private fun registerAgreementReceiver(context: Context, originalIntent: Intent, callback: (Boolean, Boolean, Intent) -> Unit) {
        LocalBroadcastManager.getInstance(context).
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Other actions are ignored. On the agreement action the receiver unregisters
                    // itself first, so a repeated broadcast cannot run the callback twice. If
                    // agreement never arrives, the callback is never called.
                    if ("com.alibaba.taurus.user.agreement.done" == intent.action) {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                        AgreementStore.getInstance().markAgreed() // 记录同意协议后在继续跳转逻辑
                        callback.invoke(false, false, originalIntent)
                    }
                }
            },
                IntentFilter("com.alibaba.taurus.user.agreement.done")
            )
    }

    override val tag: String
        get() = "PrivacyAgreedProcessor"

    override val hookPoint: String
        get() = "onCreateBlock"
}
