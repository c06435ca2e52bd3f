/*
 * When invoked, rejects the call by sending INVALID_INVOCATION to the stored callback. The message
 * tells the caller that a new AMSDKMeetingManager is required.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.api.AMSDKErrorCode
import unnamed.MeetingCallbackAdapter

internal class MeetingFinishedResponder(
    private val callback: MeetingCallbackAdapter
): () -> Unit {
    override fun invoke() {
        callback.onError(AMSDKErrorCode.INVALID_INVOCATION, "meeting finished already, please create new AMSDKMeetingManager to start meeting")
    }
}
