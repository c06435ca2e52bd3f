/*
 * Inflates the meeting home layout and wires two buttons to the MeetingApi service found through
 * ServiceLocator2. One button opens the new-meeting menu and creates a voice or video meeting; the
 * other joins by the code typed in the field. Both calls report to the same openMeeting callback.
 * That callback builds a join config from the server's response and the logged-in user's id,
 * attaches the code, UUID and rate link, and starts the meeting through MeetingSdk.
 */
package com.alibaba.taurus.avmeeting.impl.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.alimeeting.uisdk.AliMeetingDetailConfig
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.UserConfig
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.JoinConfigUtils
import unnamed.LoginManager
import unnamed.MeetingApi
import unnamed.MeetingSdk
import unnamed.R
import unnamed.ServiceLocator2
import unnamed.showNewMeetingMenu

/** The meeting tab's page: start a new meeting, or join one by its code, through the meeting service. */
class MeetingHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_meeting_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = view.findViewById<EditText>(R.id.meeting_home_code)
        view.findViewById<View>(R.id.meeting_home_create).setOnClickListener {
            // The new-meeting sheet: 0 is a voice meeting, 1 a video meeting.
            showNewMeetingMenu(requireActivity(), null) { position ->
                val type = if (position == 0) "voice" else "video"
                // Any menu position other than 0 maps to "video". If no MeetingApi is registered,
                // the tap does nothing.
                ServiceLocator2.get(MeetingApi::class.java)?.createMeeting(CreateMeetingSetting().apply { meetingType = type }, openMeeting)
            }
        }
        view.findViewById<View>(R.id.meeting_home_join).setOnClickListener {
            // The typed code is trimmed of surrounding spaces. Whatever remains, even an empty
            // string, goes to joinMeeting, and the answer goes to openMeeting.
            ServiceLocator2.get(MeetingApi::class.java)?.joinMeeting(CreateMeetingSetting.createSetting(code.text.toString().trim()), openMeeting)
        }
    }

    /** The server's meeting opens the meeting screen; a refusal is shown as a toast. */
    private val openMeeting = object : Callback2<CreateMeetingResp> {
        override fun onSuccess(resp: CreateMeetingResp?) {
            val user = UserConfig().apply { userId = LoginManager.getInstance().userId }
            // A null response, or a null config from createJoinConfig, ends the callback with
            // nothing shown.
            val config = resp?.let { JoinConfigUtils.createJoinConfig(user, it) } ?: return
            // The detail config is replaced with values taken from the response, so the meeting
            // screen gets the code, UUID and rate link the server returned.
            config.meetingDetailConfig = AliMeetingDetailConfig().apply {
                meetingCode = resp.meetingCode
                meetingUUID = resp.meetingUuid
                rateLink = resp.rateLink
            }
            // If the fragment is detached when the answer arrives, activity is null and the
            // meeting is not started.
            MeetingSdk.startMeeting(activity ?: return, config)
        }

        override fun onError(error: CallbackError?) {
            ToastUtil.show(context, error?.errorMsg)
        }
    }
}
