/*
 * Builds the confirm dialogs and action sheets used on a meeting screen: hanging up a participant,
 * leaving or ending the meeting, plain alerts, and menus for starting a meeting or choosing a call
 * type. The leave menu leads to the leave confirmation. That dialog's positive button either ends
 * the meeting through the view model, or leaves through MeetingSessionManager and finishes the
 * activity. In both cases it then opens the rating page when the join config carries a rate link.
 * Menu texts come from the application context in AppContextHolder, dialog texts from the activity
 * passed in, and menu choices reach callers through lambdas.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.alimeeting.uisdk.RatingActivity
import com.alibaba.alimeeting.uisdk.dialogs.ConfirmDialogFragment
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener
import com.alibaba.dinggov.ui.actionsheet.TaurusActionSheet
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.dinggov.ui.actionsheet.item.NormalActionItem
import com.alibaba.dinggov.ui.actionsheet.item.WarningActionItem
import com.alibaba.dinggov.util.ToastUtil

/**
 * Asks to confirm hanging up the given participant, with their name or a default in the message;
 * only the positive button acts.
 */
fun showHangupDialog(
    participant: Participant, viewModel: MeetingSessionViewModel,
    activity: FragmentActivity
) {

    val confirmDialogFragment = ConfirmDialogFragment()
    val fragment = confirmDialogFragment
    fragment.setMessage(
        activity.getString(
            R.string.meeting_hangup_others_content,
            participant.getNameOrDefault(activity)
        )
    ).setNegativeText(activity.getString(R.string.meeting_common_cancel))
        .setPositiveText(activity.getString(R.string.meeting_common_ok))
        .setRightClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // For a publisher the participant is not released. Instead the meeting is left
                // and the rating page opens.
                if (participant.isPublisher) {
                    MeetingLog.logVerbose(activity, "MeetingConfirmDialogs", "isPublisher")
                    MeetingSessionManager.leaveMeeting()
                    activity.finish()
                    // The same activity is used to launch the rating page after finish(); nothing
                    // opens unless the join config has a rate link.
                    openRatingPage(viewModel, activity)
                } else {
                    // A non-publisher is released through the view model, and this screen stays
                    // open.
                    viewModel.releaseParticipant(participant)
                }
            }
        }).showDialog(activity, "hangup_dialog")
}

/**
 * show leave 或者结束选择的菜单
 */
fun showLeaveOrFinishMenu(activity: FragmentActivity?, viewModel: MeetingSessionViewModel?) {
    // A host gets two items, leave and finish. Everyone else gets a single leave item, and that
    // includes the case where there is no view model or no local participant.
    val actionItems = java.util.ArrayList<BaseActionItem>()
    val localParticipant = if (viewModel == null) null else viewModel.findLocalParticipant()
    if (viewModel != null && localParticipant != null && localParticipant.isHost) {
        actionItems.add(
            NormalActionItem
                .create("audio", AppContextHolder.getAppContext().getString(R.string.meeting_master_leave))
                .setOnItemClickListener(object : OnItemClickListener {
                    override fun onClick(view: View?, itemKey: String?, position: Int) {
                        // The activity is nullable here, and a null activity makes the click do
                        // nothing.
                        activity?.let { showLeaveConfirmDialog(false, viewModel, it) }
                    }
                })
        )
        actionItems.add(
            WarningActionItem
                .create("audio", AppContextHolder.getAppContext().getString(R.string.meeting_master_finish))
                .setOnItemClickListener(object : OnItemClickListener {
                    override fun onClick(view: View?, itemKey: String?, position: Int) {
                        // Passing true asks the confirmation to end the meeting for everyone
                        // rather than only leaving.
                        activity?.let { showLeaveConfirmDialog(true, viewModel, it) }
                    }
                })
        )
    } else {
        actionItems.add(
            NormalActionItem
                .create("audio", AppContextHolder.getAppContext().getString(R.string.meeting_leave))
                .setOnItemClickListener(object : OnItemClickListener {
                    override fun onClick(view: View?, itemKey: String?, position: Int) {
                        // The view model may be null on this path; the confirmation then treats
                        // the user as a non-host.
                        activity?.let { showLeaveConfirmDialog(false, viewModel, it) }
                    }
                })
        )
    }
    // All items share the key "audio". Each item carries its own listener, so the key is never
    // used to tell them apart.
    TaurusActionSheet.Builder("show")
        .setTitle(AppContextHolder.getAppContext().getString(R.string.meeting_select_operate))
        .setItems(actionItems)
        .build()
        .show(activity)
}

/**
 * 显示离开确认弹框
 *
 * @param hangupAll 是否结束所有人
 */
fun showLeaveConfirmDialog(
    hangupAll: Boolean,
    viewModel: MeetingSessionViewModel?,
    activity: FragmentActivity
) {
    // Host status is checked again here rather than taken from the caller. So the dialog text
    // depends on both this check and hangupAll.
    val localParticipant = if (viewModel == null) null else viewModel.findLocalParticipant()
    val isHost = viewModel != null && localParticipant != null && localParticipant.isHost
    val confirmDialogFragment = ConfirmDialogFragment()
    // There are three text sets: a host ending for all, a host only leaving, and a non-host
    // leaving. A non-host always sees the leave wording, whatever hangupAll is.
    if (isHost) {
        if (hangupAll) {
            confirmDialogFragment.setMessage(activity.getString(R.string.meeting_finish_confirm_content))
                .setTitle(activity.getString(R.string.meeting_master_finish_title))
                .setPositiveText(activity.getString(R.string.meeting_master_finish_title))
        } else {
            confirmDialogFragment.setMessage(activity.getString(R.string.meeting_leave_confirm_content))
                .setTitle(activity.getString(R.string.meeting_master_leave_confirm_title))
                .setPositiveText(activity.getString(R.string.meeting_master_leave_confirm))
        }
    } else {
        confirmDialogFragment.setMessage(activity.getString(R.string.meeting_leave_confirm_content))
            .setTitle(activity.getString(R.string.meeting_leave_confirm_title))
            .setPositiveText(activity.getString(R.string.meeting_common_ok))
    }
    val fragment = confirmDialogFragment
    fragment.setNegativeText(activity.getString(R.string.meeting_common_cancel))
        .setRightClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When the view model or its meetingEnded holder is null, this assignment is
                // skipped.
                viewModel?.meetingEnded?.value = false
                // Ending for all goes through the view model and does not finish this activity.
                // Leaving alone goes through MeetingSessionManager and closes the activity.
                if (hangupAll) {
                    MeetingLog.logVerbose(activity, "MeetingConfirmDialogs", "hangupAll onClick")
                    MeetingLog.recordProgress("meeting.ui.hangup")
                    if (viewModel != null) {
                        viewModel.endMeeting()
                    }
                } else {
                    MeetingLog.logVerbose(activity, "MeetingConfirmDialogs", "hangupSelf onClick")
                    MeetingLog.recordProgress("meeting.ui.leave")
                    MeetingSessionManager.leaveMeeting()
                    activity.finish()
                }
                // Both paths reach the rating page, which opens only when a rate link is
                // configured.
                openRatingPage(viewModel, activity)
            }
        }).showDialog(activity, "leave_dialog")
}

/**
 * Shows a message that cannot be dismissed by back press or an outside touch. Its single button
 * finishes the activity, and it reuses the "leave_dialog" tag.
 */
fun showAlertDialog(message: String, activity: FragmentActivity) {
    val confirmDialogFragment = ConfirmDialogFragment()
    val fragment = confirmDialogFragment
    fragment.setMessage(message)
    fragment.setCancelable(false)
    fragment.setPositiveText(activity.getString(R.string.meeting_common_sure)).setRightClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.finish()
        }
    }).showDialog(activity, "leave_dialog")

}

/**
 * Like showAlertDialog but cancelable, and its button has no listener, so the activity is never
 * finished from here.
 */
fun showCommonDialog(message: String, activity: FragmentActivity) {
    val confirmDialogFragment = ConfirmDialogFragment()
    val fragment = confirmDialogFragment
    fragment.setMessage(message)
    fragment.setPositiveText(activity.getString(R.string.meeting_common_sure))
        .showDialog(activity, "common_dialog")
}

/**
 * Launches RatingActivity only if viewModel, joinConfig, meetingDetailConfig and rateLink are all
 * non-null; otherwise it does nothing.
 */
fun openRatingPage(
    viewModel: MeetingSessionViewModel?,
    activity: FragmentActivity
) {
    viewModel?.joinConfig?.meetingDetailConfig?.rateLink?.let {
        RatingActivity.launch(activity, it)
    }
}

fun showNewMeetingMenu(
    activity: FragmentActivity,
    subject: String?,
    onMenuItemCLicked: (position: Int) -> Unit
) {
    // A null or empty subject gives the generic create title; any other subject is formatted into
    // the call-for-name text.
    val title =
        if (!TextUtils.isEmpty(subject))
            AppContextHolder.getAppContext().getString(R.string.avmeeting_call_for_name, subject)
        else
            AppContextHolder.getAppContext().getString(R.string.meeting_create_meeting)
    TaurusActionSheet.Builder("showSelectMeetingTypeAction").setTitle(title)
        .addItem(
            NormalActionItem.create(
                "audio",
                AppContextHolder.getAppContext().getString(R.string.meeting_new_item_audio),
                AppContextHolder.getAppContext().getString(R.string.taurus_v2_icon_phone_line)
            )
        )
        .addItem(
            NormalActionItem.create(
                "video",
                AppContextHolder.getAppContext().getString(R.string.meeting_new_item_video),
                AppContextHolder.getAppContext().getString(R.string.taurus_v2_icon_phonevideo_line)
            )
        )
        .setOnItemClickListener(object : OnItemClickListener {
            // Only the position is passed on. Callers must map it to audio or video by the order
            // the items are added above.
            override fun onClick(view: View?, itemKey: String?, position: Int) {
                onMenuItemCLicked(position)
            }
        })
        .build()
        .show(activity)
}


/**
 * Show call type menu.
 */
fun showCallTypeMenu(
    activity: FragmentActivity,
    subject: String?,
    allowInternetCall: Boolean,
    allowPhoneCall: Boolean,
    onMenuItemClicked: (position: String?) -> Unit
) {
    // With neither call kind allowed, a toast explains the missing permission and no menu opens.
    if (!allowInternetCall && !allowPhoneCall) {
        ToastUtil.showToast(
            AppContextHolder.getAppContext(), AppContextHolder
                .getAppContext().getString(R.string.avmeeting_no_permission_to_call_video)
        )
        return
    }
    val title =
        if (!TextUtils.isEmpty(subject))
            AppContextHolder.getAppContext().getString(R.string.avmeeting_call_for_name, subject)
        else
            AppContextHolder.getAppContext().getString(R.string.av_create_call_title)
    // The builder is reassigned after each addItem, so only allowed kinds appear. Internet calls
    // add audio and video, and phone calls add phone. For example, allowInternetCall false with
    // allowPhoneCall true yields a single phone item at position 0.
    var actionSheet = TaurusActionSheet.Builder("showSelectCallTypeAction").setTitle(title)
    if (allowInternetCall) {
        actionSheet = actionSheet.addItem(
            NormalActionItem.create(
                "audio",
                AppContextHolder.getAppContext().getString(R.string.av_item_audio_call),
                AppContextHolder.getAppContext().getString(R.string.taurus_v2_icon_phone_line)
            )
        )
            .addItem(
                NormalActionItem.create(
                    "video",
                    AppContextHolder.getAppContext().getString(R.string.av_item_video_call),
                    AppContextHolder.getAppContext().getString(R.string.taurus_v2_icon_phonevideo_line)
                )
            )
    }
    if (allowPhoneCall) {
        actionSheet = actionSheet.addItem(
            NormalActionItem.create(
                "phone",
                AppContextHolder.getAppContext().getString(R.string.av_item_phone_call),
                AppContextHolder.getAppContext().getString(R.string.taurus_v2_icon_mobilephone_line)
            )
        )
    }
    actionSheet.setOnItemClickListener(object : OnItemClickListener {
        override fun onClick(view: View?, itemKey: String?, position: Int) {
            // Unlike showNewMeetingMenu, this passes the item key ("audio", "video" or "phone").
            // Callers therefore don't depend on positions, which shift when internet calls are
            // off.
            onMenuItemClicked(itemKey)
        }
    })
        .build()
        .show(activity)
}

/**
 * Asks to confirm moving to a new meeting, with a title and no message. onConfirm runs only on the
 * positive button, and the dialog reuses the "leave_dialog" tag.
 */
fun showTransformConfirm(
    activity: FragmentActivity,
    onConfirm: () -> Unit
) {
    val fragment = ConfirmDialogFragment()
    fragment.setTitle(activity.getString(R.string.meeting_transform_new_meeting))
    fragment
        .setNegativeText(activity.getString(R.string.meeting_common_cancel))
        .setPositiveText(activity.getString(R.string.meeting_common_ok))
        .setRightClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                onConfirm()
            }
        })
        .showDialog(activity, "leave_dialog")
}
