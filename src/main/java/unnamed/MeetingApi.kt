package unnamed

import com.alibaba.taurus.avmeeting.api.CreateMeetingResp
import com.alibaba.taurus.avmeeting.api.CreateMeetingSetting
import com.alibaba.taurus.avmeeting.api.model.MemberListResp

/**
 * Most calls return a Cancelable? that may be null, so callers must check it before cancelling.
 */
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

    companion object MeetingApiHolder {

        // Defaults to false until setMeetingEnabled is called. This plain field is shared by all
        // callers of the holder.
        private var enabled = false

        fun setMeetingEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        @JvmStatic
        fun isMeetingEnabled(): Boolean {
            return enabled
        }

    }

}
