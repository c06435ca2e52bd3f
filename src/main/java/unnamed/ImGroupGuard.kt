/*
 * Gates two group actions by showing a blocking alert and returning true when the action must
 * stop, and also reports the create-group permission. The meeting check skips exempt
 * conversations, owners and admins. It blocks only when the "allMembersCanCreateMcsConf"
 * permission exists with status 0. The member-count check reads a remote threshold that defaults
 * to 50 and blocks until the caller reports confirmation. Both dialogs are non-cancelable and
 * close only through their stateless dismiss listener.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkbase.widgets.dialog.DDAlertDialog
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.interfaze.model.UserPermissionType
import com.alibaba.wukong.im.Conversation

object ImGroupGuard {

    /**
     * 非群主、非管理员且群内关闭了“全员可发起会议”时弹出提示
     * @return true 已弹出提示并拦截
     */
    fun showMeetingBannedDialog(mConversation: Conversation, context: Context): Boolean {
        if (ConversationHelper.isExemptConversation(mConversation.conversationId())) return false
        val userSerivce = DingtalkBase.getInstance().baseDDContext
        val myId = userSerivce.currentUserId()
        // Admin ids are held as strings, so the numeric user id is converted before the lookup;
        // the unbraced inner if belongs to this condition, so owners and admins fall through to
        // false.
        if (mConversation.ownerId != myId && !mConversation.admins.contains(myId.toString()))//普通成员禁止方式
            if (mConversation.getPermissionObject("allMembersCanCreateMcsConf") != null && (mConversation.getPermissionObject("allMembersCanCreateMcsConf").status == 0)) {// 无权限
                val builder = DDAlertDialog.Builder(context)
                builder.setMessage(R.string.im_meeting_banned_tip)
                builder.setPositiveButton(R.string.im_got_it, DialogDismissListener)
                builder.setCancelable(false)
                builder.show()
                return true
            }
        return false
    }

    /**
     * One stateless object serves every dialog, so no listener is allocated per call.
     */
    private object DialogDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    fun getCreateGroupPermission(): UserPermissionResult {
        val userSettings = ServiceLocator2.getService(UserSettings::class.java)
        // Without the settings service, group creation is reported as allowed.
        return if (userSettings != null) {
            userSettings.getPermission(UserPermissionType.PERMISSION_CREATE_GROUP)
        } else {
            UserPermissionResult("CREATE_GROUP_CHAT", true, " ")
        }
    }

    /**
     * @return true 新增成员数超过阈值且尚未确认，已拦截
     */
    fun checkMemberLimitWarning(newMemberSize: Int, isConfirmedInDialog: Boolean): Boolean {
        val config = ServiceLocator2.getService(ConfigService::class.java)
        var memberCountThreshold = 50
        if (config != null) {
            try {
                // A non-numeric remote value is logged and leaves the threshold at 50; the
                // comparison is strict, so adding exactly 50 members passes.
                memberCountThreshold = config.getRemoteConfig("tenant_config", "im_add_member_warn_threshold", "50").toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        if (newMemberSize > memberCountThreshold && !isConfirmedInDialog) {
            // With no activity on top, no dialog appears but true is still returned, so the action
            // is blocked without a prompt.
            val foregroundActivity = AppStateTracker.getInstance().getTopActivityRef().get()
            if (foregroundActivity != null) {
                val builder = DDAppCompatAlertDialog.Builder(foregroundActivity)
                // Example: a threshold of 80 fills the message's format placeholder with "80".
                builder.setMessage(String.format(foregroundActivity.getString(R.string.im_add_members_warn_confirm), memberCountThreshold.toString()))
                        .setCancelable(false)
                        .setPositiveButton(foregroundActivity.getString(R.string.im_got_it), DismissClickListener)
                        .show()
            }
            return true
        }
        return false
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
