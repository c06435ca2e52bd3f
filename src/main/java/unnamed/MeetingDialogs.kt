/*
 * Collects UI helpers for the live meeting screen: dp-to-pixel conversion, duration text, centred
 * toasts and three ConfirmDialogFragment dialogs. Each dialog is built with texts from string
 * resources and shown on the given activity under the same "leave_dialog" tag. Its buttons are
 * wired to small View.OnClickListener classes. Each of these holds either a callback lambda, which
 * it runs on click, or the activity, which it finishes on click.
 */
package unnamed

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.avmeeting.live.ui.dialog.ConfirmDialogFragment
import com.alibaba.taurus.avmeeting.live.viewmodel.MeetingLiveViewModel

object MeetingDialogs {

    fun dpToPx(context: Context?, dp: Float): Int {
        // Without a context or display metrics the dp value is returned truncated, as if density
        // were 1. Otherwise adding 0.5 before truncating rounds half up, so 10dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return if (context?.resources?.displayMetrics == null) {
            dp.toInt()
        } else (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * duration is in seconds. 65 gives "01:05" and 3725 gives "01:02:05".
     */
    fun formatDuration(duration: Long): String {
        val second = duration % 60
        val minute = duration / 60 % 60
        // Hours are not wrapped at a day, so 90000 seconds gives "25:00:00".
        val hour = duration / 3600
        // The hour field appears only when there is at least a full hour; below that the result
        // has just two fields.
        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else String.format("%02d:%02d", minute, second)
    }

    fun showToast(msg: String?) {
        // The toast uses the application context, so it does not depend on any activity being
        // alive.
        ToastUtil.show(DinggovAppContext.getApplication(), msg, Gravity.CENTER, 0, 0, 0)
    }

    fun showConfirmDialog(activity: FragmentActivity, content: String?, onConfirm: () -> Unit) {
        val confirmDialog = ConfirmDialogFragment()
        // Null or empty content falls back to the network-error string, which also makes the !! on
        // the next line hold.
        val cont = if (TextUtils.isEmpty(content)) {
            activity.getString(R.string.meeting_transform_network_error)
        } else content
        // The text is set as the title rather than the content, and no cancel text or cancel
        // listener is given to this dialog.
        confirmDialog.setTitle(cont!!)
        confirmDialog.setConfirmText(activity.getString(R.string.meeting_live_common_ok)).setConfirmListener(ConfirmClickListener(onConfirm))
                .showDialog(activity, "leave_dialog")
    }

    /**
     * Ignores the clicked view and only runs the lambda given by showConfirmDialog.
     */
    class ConfirmClickListener(private val onConfirm: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onConfirm()
        }
    }

    /**
     * 显示申请离开弹框
     */
    fun showLeaveDialog(activity: FragmentActivity, meetingLiveViewModel: MeetingLiveViewModel) {
        val confirmDialog = ConfirmDialogFragment()
        confirmDialog.setContent(activity.getString(R.string.meeting_leave_confirm_content_live))
                .setTitle(activity.getString(R.string.meeting_leave_confirm_title_live))
        // Only the confirm button gets a listener here, and confirming finishes the activity
        // through HangupClickListener.
        confirmDialog.setCancelText(activity.getString(R.string.meeting_live_common_cancel))
                .setConfirmText(activity.getString(R.string.meeting_live_common_ok))
                .setConfirmListener(HangupClickListener(activity))
                .showDialog(activity, "leave_dialog")
    }

    class HangupClickListener(private val activity: FragmentActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Logs a warning before the activity is finished, so the hang-up shows up in the logs.
            MeetingLogger.logWarn("MeetingConfirmDialogs", "hangupSelf onClick")
            activity.finish()
        }
    }

    /**
     * 新会议提示
     */
    fun showNewLivingDialog(activity: FragmentActivity, onConfirm: () -> Unit) {
        val newDialog = ConfirmDialogFragment()
        newDialog.setTitle(activity.getString(R.string.meeting_transform_new_living))
        // Confirm runs the caller's lambda, while cancel finishes the activity through
        // FinishActivityListener.
        newDialog.setCancelText(activity.getString(R.string.meeting_live_common_cancel))
                .setConfirmText(activity.getString(R.string.meeting_live_common_ok))
                .setConfirmListener(NewLivingConfirmListener(onConfirm))
                .setCancelListener(FinishActivityListener(activity))
                .showDialog(activity, "leave_dialog")
    }

    class NewLivingConfirmListener(private val onConfirm: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            onConfirm()
        }
    }

    /**
     * Shared by the cancel path of showNewLivingDialog; it finishes whatever activity it was built
     * with.
     */
    class FinishActivityListener(private val activity: FragmentActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }
}
