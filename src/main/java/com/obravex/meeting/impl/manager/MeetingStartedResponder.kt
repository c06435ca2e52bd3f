/*
 * When invoked, sends INVALID_INVOCATION to the stored callback with a message that the meeting
 * has already started.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.api.AMSDKErrorCode
import unnamed.MeetingCallbackAdapter

internal class MeetingStartedResponder(
    private val callback: MeetingCallbackAdapter
): () -> Unit {
    override fun invoke() {
        callback.onError(AMSDKErrorCode.INVALID_INVOCATION, "meeting started already")
    }
}
