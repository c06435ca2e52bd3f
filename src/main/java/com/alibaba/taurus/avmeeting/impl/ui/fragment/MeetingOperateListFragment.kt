/*
 * A bottom-sheet dialog that shows the current meeting settings as switches and lets the user
 * change them or share a live-stream link. onCreate resolves two activity-scoped view models.
 * onViewCreated reads meetingSessionViewModel.meetingConfig to set each switch's starting state,
 * then wires each switch to meetingOperateViewModel.updateConfigItem with an "on"/"off" flag. The
 * live switch also shows or hides the live range and link rows through setLiveViewsVisible. The
 * share row builds a LinkModel and sends it through a ShareSender from ServiceLocator2.
 * onCreateDialog turns the dialog window into a transparent, full-screen, bottom-anchored overlay.
 */
package com.alibaba.taurus.avmeeting.impl.ui.fragment

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.alimeeting.avmeeting.ui.activity.AvMeetingNewSessionActivity
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.dinggov.ui.components.SettingItemView
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.uikit.widget.fragment.BaseFullBottomSheetFragment
import com.laiwang.protocol.media.MediaIdManager

import unnamed.AppContextHolder
import unnamed.CallbackError
import unnamed.Callback2
import unnamed.JoinConfigUtils
import unnamed.Logger4
import unnamed.R2
import unnamed.ServiceLocator2
import unnamed.ShareSender

class MeetingOperateListFragment : BaseFullBottomSheetFragment() {
    /**
     * Both fields are lateinit and are first read in onViewCreated. If the provider lookup throws
     * and the activity is not an AvMeetingNewSessionActivity, they stay unset, and that first read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var meetingSessionViewModel: MeetingSessionViewModel
    lateinit var meetingOperateViewModel: MeetingOperateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireActivity = requireActivity()
        try {
            // ViewModelProviders.of(activity) scopes the instances to the activity, so this sheet
            // sees the same view models as the activity and its other fragments.
            meetingSessionViewModel = ViewModelProviders.of(requireActivity).get(MeetingSessionViewModel::class.java)
            meetingOperateViewModel = ViewModelProviders.of(requireActivity).get(MeetingOperateViewModel::class.java)
        } catch (e: Exception) {
            Logger4.logException("MeetingOperateListFragment", "onCreate", e)
            // When the provider lookup fails, the activity's own view model fields are used
            // instead, but only for AvMeetingNewSessionActivity.
            if (requireActivity is AvMeetingNewSessionActivity) {
                meetingSessionViewModel = requireActivity.meetingSessionViewModel
                meetingOperateViewModel = requireActivity.meetingOperateViewModel
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R2.layout.avmeeting_fragment_operate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R2.id.empty_view).setOnClickListener {
            dismiss()
        }

        // All six items are used as switches here, so none of them shows a navigation arrow.
        view.findViewById<SettingItemView>(R2.id.settingItem1).setRightArrowVisible(false)
        view.findViewById<SettingItemView>(R2.id.settingItem2).setRightArrowVisible(false)
        view.findViewById<SettingItemView>(R2.id.settingItem3).setRightArrowVisible(false)
        view.findViewById<SettingItemView>(R2.id.settingItem4).setRightArrowVisible(false)
        view.findViewById<SettingItemView>(R2.id.settingItem5).setRightArrowVisible(false)
        view.findViewById<SettingItemView>(R2.id.settingItem6).setRightArrowVisible(false)

        // settingItem6 is the live switch and is removed from the layout when the meeting config
        // does not support live.
        if (!meetingSessionViewModel.meetingConfig.isLiveSupported) {
            view.findViewById<SettingItemView>(R2.id.settingItem6).visibility = View.GONE
        }

        if (meetingSessionViewModel.meetingConfig.isAllMemberSpeech) {
            //是否全员发言通知
            view.findViewById<SettingItemView>(R2.id.settingItem1).setBtnChecked(true)
        }
        // This switch is inverted relative to its config field. It is checked when isAllNoTalk is
        // false, and its listener sends "on" for allNoTalk when unchecked.
        if (!meetingSessionViewModel.meetingConfig.isAllNoTalk) {
            view.findViewById<SettingItemView>(R2.id.settingItem2).setBtnChecked(true)
        }
        if (meetingSessionViewModel.meetingConfig.isNewMemberNoVoice) {
            view.findViewById<SettingItemView>(R2.id.settingItem3).setBtnChecked(true)
        }
        if (meetingSessionViewModel.meetingConfig.isAllowInviteOthers) {
            view.findViewById<SettingItemView>(R2.id.settingItem4).setBtnChecked(true)
        }
        if (meetingSessionViewModel.meetingConfig.isAllowCallOthers) {
            view.findViewById<SettingItemView>(R2.id.settingItem5).setBtnChecked(true)
        }

        // The live rows are set explicitly in both branches, so their starting visibility always
        // follows isLiveOn rather than the layout default.
        if (meetingSessionViewModel.meetingConfig.isLiveOn) {
            view.findViewById<SettingItemView>(R2.id.settingItem6).setBtnChecked(true)
            //显示直播
            setLiveViewsVisible(true)
        } else {
            //隐藏直播
            setLiveViewsVisible(false)
        }
        // These listeners are attached after the setBtnChecked calls above, so setting the
        // starting state cannot reach them and sends no config updates.
        view.findViewById<SettingItemView>(R2.id.settingItem1).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (isChecked) "on" else "off"
                meetingOperateViewModel.updateConfigItem("allMemberSpeech", flag)
            }
        )
        // The flag is inverted to undo the inversion used for the starting state. For example,
        // checking the switch sends allNoTalk "off", which matches the check shown when
        // isAllNoTalk is false.
        view.findViewById<SettingItemView>(R2.id.settingItem2).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (!isChecked) "on" else "off"
                meetingOperateViewModel.updateConfigItem("allNoTalk", flag)
            }
        )
        view.findViewById<SettingItemView>(R2.id.settingItem3).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (isChecked) "on" else "off"
                meetingOperateViewModel.updateConfigItem("newMemberNoVoice", flag)
            }
        )
        view.findViewById<SettingItemView>(R2.id.settingItem4).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (isChecked) "on" else "off"
                meetingOperateViewModel.updateConfigItem("allowInviteOthers", flag)
            }
        )
        view.findViewById<SettingItemView>(R2.id.settingItem5).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (isChecked) "on" else "off"
                meetingOperateViewModel.updateConfigItem("allowCallOthers", flag)
            }
        )


        // Turning live on only sets liveSwitchState to true and sends no config item from here.
        // Turning it off sets the state to false and also sends meetingToLive "off". The flag is
        // therefore only used on the off path.
        view.findViewById<SettingItemView>(R2.id.settingItem6).setBtnOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                var flag = if (isChecked) "on" else "off"
                setLiveViewsVisible(isChecked)
                if (isChecked) {
                    meetingOperateViewModel.liveSwitchState.value = true
                } else {
                    meetingOperateViewModel.liveSwitchState.value = false
                    meetingOperateViewModel.updateConfigItem("meetingToLive", flag)
                }
            })

        // The approve fragment is shown with childFragmentManager, so it is nested in this
        // fragment rather than in the activity.
        view.findViewById<TextView>(R2.id.live_approve).setOnClickListener {
            val liveMeetingApproveFragment = LiveMeetingApproveFragment()
            liveMeetingApproveFragment.show(childFragmentManager, "LiveMeetingApproveFragment")
        }

        // rootOrgName is nullable through meetingDetailConfig. TextUtils.isEmpty treats both null
        // and "" as empty, and in those cases the layout's own text stays.
        if (!TextUtils.isEmpty(
                meetingSessionViewModel.joinConfig.meetingDetailConfig?.rootOrgName
            )
        ) {
            view.findViewById<TextView>(R2.id.live_see_range).text =
                meetingSessionViewModel.joinConfig.meetingDetailConfig?.rootOrgName
        }

        view.findViewById<TextView>(R2.id.shareMeetingLiveUrl).setOnClickListener {
            // The card title is a string resource formatted with the meeting name. The link
            // carries meetingCode as its meetingUuid query parameter. The image is a media id
            // converted to an HTTP URL.
            val linkModel = LinkModel()
            linkModel.title = AppContextHolder.get().getString(
                R2.string.avmeeting_live_card_title,
                meetingSessionViewModel.joinConfig.meetingName
            )
            linkModel.url =
                "taurus://taurusclient/action/avmeeting/live?meetingUuid=" + meetingSessionViewModel.meetingConfig.meetingCode
            linkModel.content =
                AppContextHolder.get().getString(R2.string.avmeeting_live_card_content)
            linkModel.image = MediaIdManager.transferToHttpUrl(meetingSessionViewModel.joinConfig.meetingDetailConfig?.liveShareIcon)
            linkModel.selectScene = "audioVideo-liveShare"

            // If ServiceLocator2 has no ShareSender, the safe call skips sharing and the click
            // does nothing visible.
            val shareSender = ServiceLocator2.get(ShareSender::class.java)
            shareSender?.shareLink(activity, linkModel, object : Callback2<Boolean> {

                override fun onSuccess(data: Boolean?) {
                    //分享成功
                    JoinConfigUtils.showToast(AppContextHolder.get().getString(R2.string.avmeeting_live_share_success))
                }

                // A failed share is only logged with the error message and code, and no toast is
                // shown.
                override fun onFailure(error: CallbackError?) {
                    //分享失败
                    Logger4.error("MeetingOperateListFragment", "${error?.errorMsg}  ${error?.errorCode}")
                }
            })
        }

    }

    /**
     * This uses view!!, so it must run only while the fragment's view exists. It is called from
     * onViewCreated and from the live switch listener; calling it before onCreateView returns or
     * after the view is destroyed throws a NullPointerException.
     */
    private fun setLiveViewsVisible(visible: Boolean) {
        if (visible) {
            view!!.findViewById<RelativeLayout>(R2.id.live_range).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R2.id.live_link).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RelativeLayout>(R2.id.live_range).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R2.id.live_link).visibility = View.GONE
        }
    }

    /**
     * The window's default padding is removed and its background is made transparent, so the sheet
     * layout alone decides what is drawn.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            // Width and height are both MATCH_PARENT, so the window fills the screen. Gravity
            // BOTTOM anchors it at the bottom, dimAmount 0.7 darkens what lies behind it, and the
            // input-method animation style is used when it opens and closes.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM
            attributes.dimAmount = 0.7f
            attributes.windowAnimations = android.R.style.Animation_InputMethod
            window.attributes = attributes
        }
        return dialog
    }

}
