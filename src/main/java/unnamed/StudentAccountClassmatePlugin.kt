/*
 * Chat setting plugin for the student_account_classmate biz code that overrides only the
 * three-argument handleIds and hands the ids to StudentAccountHelper.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.plugin.annotation.Customized

@Customized(bizCode = "student_account_classmate")
class StudentAccountClassmatePlugin : ChatSettingPluginBase() {

    override fun handleIds(host: ChatSettingHost, list: List<Long>?, conversationId: String?): Boolean {
        val activity: Activity = host.activity
        StudentAccountHelper.handleIds(activity, host.conversation, list, conversationId)
        // Reports the ids as handled whatever the helper did.
        return true
    }

    companion object {}
}
