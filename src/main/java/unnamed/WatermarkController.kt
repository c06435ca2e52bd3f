package unnamed

import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl

/** Turns the server's show-watermark notice into a config update for the meeting screen. */
object WatermarkController {
    fun showWatermark(manager: AMSDKMeetingManagerImpl, content: String?) {
        manager.updateConfig("showWatermark", content)
        manager.meetingCallback.onConfigUpdated("showWatermark", null, content)
    }
}
