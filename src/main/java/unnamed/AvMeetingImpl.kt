/*
 * Implements AVMeetingInterface by delegating: running state reads the session manager's flag,
 * release leaves the meeting, and dismissal calls the UI callback's onPrepare when one is set.
 */
package unnamed

import com.alibaba.taurus.avmeeting.api.AVMeetingInterface

class AvMeetingImpl : AVMeetingInterface {

    private var name = "AVMeetingImpl"

    override fun isMeetingRunning(): Boolean {
        return MeetingSessionManager.isFlagActive()
    }

    override fun release() {
        MeetingSessionManager.leaveMeeting()
    }

    override fun dismissMeetingUi() {
        val callback = MeetingSdk.getUiCallback()
        callback?.let {
            it.onPrepare()
        }
    }

}
