package unnamed

import com.alibaba.taurus.avmeeting.api.AVMeetingInterface

class AvMeetingImpl : AVMeetingInterface {

    private var name = "AVMeetingImpl"

    override fun isMeetingRunning(): Boolean {
        return MeetingSessionHolder.isFlagActive()
    }

    override fun release() {
        MeetingSessionHolder.leaveMeeting()
    }

    override fun dismissMeetingUi() {
        // Does nothing when no uiCallback is set. Otherwise dismissal is done by calling
        // onPrepare.
        val callback = MeetingSdk.uiCallback
        callback?.let {
            it.onPrepare()
        }
    }

}
