/*
 * Lists meeting participants who have not joined yet, each row with a name, organisation, avatar,
 * call state and a button that calls the person into the meeting. The adapter starts from the
 * given list. Once attached, it replaces that list with each new value of the session's
 * layoutItems, diffing old against new so only changed rows rebind. Each holder gets invite
 * permission and screen-sharing state from the session view model and also follows the operate
 * view model's can-invite LiveData. It starts calls through a MeetingApi service, and a successful
 * call puts the row into the calling state with an animated indicator.
 */
package unnamed

import android.arch.lifecycle.Observer
import android.graphics.drawable.AnimationDrawable
import android.support.v4.app.Fragment
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.alimeeting.uisdk.MeetingSessionViewModel
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.dinggov.ui.widget.avatar.TaurusAvatarImageView
import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.alibaba.taurus.avmeeting.impl.ui.widget.CallStateTextView
import com.alibaba.taurus.avmeeting.impl.viewmodel.MeetingOperateViewModel

class ParticipantsNotJoinedAdapter(
        private val fragment: Fragment,
        private val sessionViewModel: MeetingSessionViewModel,
        private val operateViewModel: MeetingOperateViewModel,
        memberItems: List<ParticipantStates.ParticipantState>) : RecyclerView.Adapter<ParticipantsNotJoinedAdapter.NotJoinedViewHolder>() {

    /**
     * The adapter's own copy of the rows. It is filled in init and replaced as a whole by
     * applyMemberList.
     */
    private val memberList = mutableListOf<ParticipantStates.ParticipantState>()

    init {
        memberList.addAll(memberItems)
    }

    private fun applyMemberList(newList: List<ParticipantStates.ParticipantState>) {
        // The diff has to be computed against the old contents before memberList is cleared.
        // Computed afterwards, it would compare the new list with itself and dispatch no changes.
        val diffCallback = ParticipantStateDiffCallback(memberList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        memberList.clear()
        memberList.addAll(newList)
        // Dispatched after the swap, so the rebinds it triggers read the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The fragment is the lifecycle owner, so list updates follow the fragment's lifecycle.
        sessionViewModel.layoutItems.observe(fragment,
                Observer {
                    applyMemberList(it!!)
                })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotJoinedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.avmeeting_participant_list_item_not_joined, parent, false)
        return NotJoinedViewHolder(fragment, sessionViewModel, operateViewModel, view)
    }

    override fun onViewRecycled(holder: NotJoinedViewHolder) {
        super.onViewRecycled(holder)
        // A recycled row may still be animating its calling indicator, so the animation is stopped
        // before the holder is reused. The cast requires the indicator's background to be an
        // AnimationDrawable.
        val callingDrawable = holder.callingIndicatorView.background as AnimationDrawable
        if (callingDrawable.isRunning) {
            callingDrawable.stop()
        }
    }

    override fun getItemCount(): Int {
        return memberList.size
    }

    override fun onBindViewHolder(holder: NotJoinedViewHolder, position: Int) {
        holder.bind(memberList[position])
    }

    override fun onBindViewHolder(holder: NotJoinedViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind and go to the two-argument overload. Non-empty
        // payloads also rebind the whole row, because bind has no partial path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bind(memberList[position])
        }
    }

    class NotJoinedViewHolder(private val fragment: Fragment,
                              val sessionViewModel: MeetingSessionViewModel,
                              private val operateViewModel: MeetingOperateViewModel,
                              private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Public so the adapter can stop its animation when the row is recycled.
         */
        val callingIndicatorView: ImageView
        /**
         * The member of the bound row. It is null until the first bind and is written only by
         * bind.
         */
        var member: MemberListResp.Member? = null
                private set
        private val infoView: TextView
        private val nameView: TextView
        private val avatarView: TaurusAvatarImageView
        private val inviteButton: IconFontImageView
        private val callStateView: CallStateTextView
        /**
         * Timestamp of the bound state, compared in bind with the member's call expiry.
         */
        private var joinTime: Long = 0

        /**
         * True while a startMeeting request from this holder is outstanding. startCall refuses to
         * send another request until a callback clears it.
         */
        var isCalling: Boolean = false

        /**
         * Runs on each change of the can-invite LiveData. The member check matters because the
         * default argument of updateCallButton dereferences member with !!.
         */
        private val inviteObserver = Observer<Boolean> {
            if (it != null && member != null) {
                updateCallButton(it || sessionViewModel.isLocalSharingScreen())
            }
        }

        init {
            nameView = rootView.findViewById(R.id.txtName) as TextView
            infoView = rootView.findViewById(R.id.txtInfo) as TextView
            avatarView = rootView.findViewById(R.id.imgAvatar) as TaurusAvatarImageView
            inviteButton = rootView.findViewById(R.id.call_to_invite) as IconFontImageView
            callStateView = rootView.findViewById(R.id.call_state) as CallStateTextView
            callingIndicatorView = rootView.findViewById(R.id.call_state_calling) as ImageView
        }

        fun bind(memberItem: ParticipantStates.ParticipantState) {
            joinTime = memberItem.timestamp
            this.member = memberItem.member
            // A state without a member stops the bind here, and the views keep what the previous
            // bind showed.
            val member = this.member ?: return
            val meetingCreatorInfo = sessionViewModel.meetingConfig.meetingCreatorInfo
            // The creator's name gets the sponsor suffix. When there is no creator info, userId is
            // compared with null.
            if (TextUtils.equals(member.userId, meetingCreatorInfo?.userId)) {
                nameView.text = member.userName + AppContextHolder.getApplication().getString(R.string.meeting_suffix_sponsor)
            } else {
                nameView.text = member.userName
            }
            infoView.text = member.orgInfo
            // A call that is still ringing past its expiry counts as not answered
            if (joinTime > member.callExpireTime) {
                // Only a ringing status is rewritten. For example, timestamp 2000 with expiry 1500
                // turns "calling" into "notAnswer", and any other status is left as it is. The
                // change is written into the member object itself.
                if ("calling" == member.acceptStatus) {
                    member.acceptStatus = "notAnswer"
                }
            }
            // The button is enabled when the session grants invite permission or the local user is
            // sharing the screen. Its default callState reads the status that may have just been
            // rewritten above.
            updateCallButton(sessionViewModel.getPermission().canInvite() || sessionViewModel.isLocalSharingScreen())
            // One observer per row, so rebinding does not stack observers.
            operateViewModel.getCanInviteNotJoinedLiveData().removeObserver(inviteObserver)
            operateViewModel.getCanInviteNotJoinedLiveData().observe(fragment, inviteObserver)
            callStateView.setCallState(member.acceptStatus)
            // The listener reads member at click time, not the member of this bind, so a rebound
            // row calls the person it shows now.
            inviteButton.setOnClickListener {
                val meetingCode = MeetingSessionManager.getJoinConfig()?.meetingCode
                val userId = this@NotJoinedViewHolder.member?.userId
                startCall(meetingCode, userId)
            }
            val userName = member.userName
            loadDingGovAvatar(avatarView, userName, member.avatar)
            // A tap on the row offers the call types the member may be called with (a call invites them).
            rootView.setOnClickListener {
                // The menu gets the invite button's enabled state, and its callback starts the
                // same call as the invite button.
                showCallTypeMenu(fragment.requireActivity(), this@NotJoinedViewHolder.member?.userName, inviteButton.isEnabled, false) {
                    startCall(MeetingSessionManager.getJoinConfig()?.meetingCode, this@NotJoinedViewHolder.member?.userId)
                }
            }
            // Stores the bound member on the row view, so code that only holds the view can reach
            // it.
            rootView.tag = member
        }

        private fun startCall(s: String?, userId: String?) {
            // The meeting code and the user id must both be non-empty. Otherwise only an error is
            // logged and no request is sent.
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(userId)) {
                if (isCalling) {
                    Logger4.warn("ParticipantsListNotJoinedAdapter", "isCalling...")
                    return
                }
                val createMeetingSetting = CreateMeetingSetting.createSetting(s)
                createMeetingSetting.members = userId
                // Set before the request, so a second tap while the request is in flight returns
                // early above.
                isCalling = true
                // Captured now because member may be rebound to someone else before the response
                // arrives.
                val calledMember = member
                val api: MeetingApi? = ServiceLocator2.getService(MeetingApi::class.java)
                api?.startMeeting(createMeetingSetting, object : Callback2<CreateMeetingResp> {
                    override fun onSuccess(data: CreateMeetingResp?) {
                        handleSuccess(data)
                    }

                    override fun onFailure(error: CallbackError?) {
                        handleFailure(error)
                    }

                    fun handleSuccess(response: CreateMeetingResp?) {
                        sessionViewModel.refreshParticipants()
                        isCalling = false
                        // If this holder still shows the called user, the row is updated through
                        // updateCallState. Otherwise the row has been rebound, so only the
                        // captured member object gets the calling status and the current row is
                        // left alone.
                        if (TextUtils.equals(member?.userId, userId)) {
                            updateCallState("calling")
                        } else {
                            calledMember?.acceptStatus = "calling"
                        }
                        // The success toast needs an app context and a non-null response. A null
                        // response still clears isCalling and updates the call state.
                        if (MeetingSdk.getAppContext() != null && response != null) {
                            JoinConfigUtils.showToast(AppContextHolder.getApplication().getString(R.string.meeting_invite_success))
                        }
                    }

                    fun handleFailure(callbackError: CallbackError?) {
                        isCalling = false
                        // Only the error message is shown. The row's call state is not changed.
                        JoinConfigUtils.showToast(callbackError?.errorMsg)
                    }
                })
            } else {
                Logger4.error("ParticipantsListNotJoinedAdapter", "meetingCode or userId is null = " + s + "," + userId)
            }
        }

        fun updateCallState(callState: String) {
            // callState is passed explicitly, so the button reflects the new state even though
            // member.acceptStatus is only written on the next line.
            updateCallButton(sessionViewModel.getPermission().canInvite() || sessionViewModel.isLocalSharingScreen(), callState)
            member?.acceptStatus = callState
            callStateView.setCallState(callState)
        }

        /**
         * The default callState is evaluated on each call and needs a bound member, otherwise
         * member!! throws.
         */
        private fun updateCallButton(inviteEnabled: Boolean, callState: String? = member!!.acceptStatus) {
            inviteButton.isEnabled = inviteEnabled
            // There are three outcomes. Enabled and calling shows the animated indicator and hides
            // the button; INVISIBLE keeps its space. Enabled and not calling shows the phone icon
            // in white. Disabled shows the icon in half white and stops the animation, even while
            // the member is being called.
            if (inviteEnabled) {
                if ("calling" == callState) {
                    updateCallingAnimation(true)
                    inviteButton.visibility = View.INVISIBLE
                } else {
                    updateCallingAnimation(false)
                    inviteButton.visibility = View.VISIBLE
                    inviteButton.setIconFont(AppContextHolder.getApplication().getString(R.string
                            .taurus_v2_icon_phoneanswer_line))
                }
                inviteButton.setIconFontColor(AppContextHolder.getApplication().resources.getColor(R.color
                        .avmeeting_text_color_white))
            } else {
                updateCallingAnimation(false)
                inviteButton.visibility = View.VISIBLE
                inviteButton.setIconFont(AppContextHolder.getApplication().getString(R.string
                        .taurus_v2_icon_phoneanswer_line))
                inviteButton.setIconFontColor(AppContextHolder.getApplication().resources.getColor(R.color
                        .avmeeting_text_color_half_white))
            }
        }

        /**
         * Either shows and runs the indicator animation, or hides and stops it. The isRunning
         * checks keep a running animation from being restarted on every bind.
         */
        private fun updateCallingAnimation(startCallingAnimation: Boolean) {
            if (startCallingAnimation) {
                callingIndicatorView.visibility = View.VISIBLE
                val callingDrawable = callingIndicatorView.background as AnimationDrawable
                if (!callingDrawable.isRunning) {
                    callingDrawable.start()
                }
            } else {
                callingIndicatorView.visibility = View.INVISIBLE
                val callingDrawable = callingIndicatorView.background as AnimationDrawable
                if (callingDrawable.isRunning) {
                    callingDrawable.stop()
                }
            }
        }
    }
}
