/*
 * Groups the live-stream listener interface. Its listener receives elapsed live time, live
 * statistics that may be null, and connection events tied to a member's display name.
 */
package unnamed

import com.obravex.meeting.api.live.AMSDKLiveConnectEvent
import com.obravex.meeting.api.live.AMSDKLiveStatistics

interface LiveCallbacks {
    interface LiveListener {
        fun onLiveTimeUpdated(time: Long)
        fun onLiveStatisticsUpdated(stats: AMSDKLiveStatistics?)
        fun onLiveConnectEvent(member: MemberDisplayName, event: AMSDKLiveConnectEvent)
    }

    companion object
}
