/*
 * Overrides the joined, error, finished, status and client-list callbacks with empty bodies. An
 * open subclass then needs to override only the events it handles, and every other event is
 * ignored.
 */
package unnamed

import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent

/**
 * 空实现
 */

open class MeetingEventAdapter : MeetingCallbackAdapter() {

    override fun onMeetingJoined() {

    }

    override fun onError(code: AMSDKErrorCode, message: String?) {

    }

    override fun onFinished(code: AMSDKFinishCode, message: String?) {

    }

    override fun onStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {

    }

    override fun onClientListChanged(list: List<MeetingClient>, event: AMSDKClientListEvent) {

    }

}
