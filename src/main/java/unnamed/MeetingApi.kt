/*
 * Declares the meeting operations, most taking a CreateMeetingSetting and a Callback2 and
 * returning a Cancelable that may be null. getMeetingMemberList is a default method built on
 * queryMemberPage, and the companion holds private process-wide enabled and buffer flags that
 * change only through its setters.
 */
package unnamed

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp

interface MeetingApi {

    fun createMeeting(setting: CreateMeetingSetting, after: Callback2<CreateMeetingResp>): Cancelable?

    fun joinMeeting(setting: CreateMeetingSetting, after: Callback2<CreateMeetingResp>): Cancelable?

    fun getMeeting(): Cancelable?

    fun getActiveMeeting(): Cancelable?

    fun startMeeting(setting: CreateMeetingSetting, after: Callback2<CreateMeetingResp>): Cancelable?

    fun updateMeeting(setting: CreateMeetingSetting)

    fun endMeeting()

    fun queryMembers(setting: CreateMeetingSetting, after: Callback2<MemberListResp>): Cancelable?
    fun queryMemberPage(setting: CreateMeetingSetting, after: Callback2<MemberListResp>): Cancelable?

    /** The meeting's member list (the member page call) for a two-sided Callback. */
    fun getMeetingMemberList(setting: CreateMeetingSetting, callback: Callback<MemberListResp, CallbackError>): Cancelable? =
        queryMemberPage(setting, object : Callback2<MemberListResp> {
            // Results pass straight through, including null data and null errors.
            override fun onSuccess(data: MemberListResp?) = callback.onSuccess(data)

            override fun onError(error: CallbackError?) = callback.onError(error)
        })

    companion object MeetingApiHolder {

        // Starts false, so isMeetingEnabled reports false until setMeetingEnabled(true) runs.
        private var enabled = false

        // Whether answers may be served from the buffer of earlier answers.
        private var buffered = false

        fun setIsBuffer(buffer: Boolean) {
            buffered = buffer
        }

        fun setMeetingEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        // JvmStatic lets Java call MeetingApi.isMeetingEnabled() directly rather than through the
        // companion instance.
        @JvmStatic
        fun isMeetingEnabled(): Boolean {
            return enabled
        }

    }

}
