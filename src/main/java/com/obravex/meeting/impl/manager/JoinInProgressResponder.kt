/*
 * When invoked, sends INVALID_INVOCATION with a please-wait message through the stored callback.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.api.AMSDKErrorCode
import unnamed.MeetingCallbackAdapter

internal class JoinInProgressResponder(
    private val callback: MeetingCallbackAdapter
): () -> Unit {
    override fun invoke() {
        // Reports through the callback rather than throwing, so the caller never sees an
        // exception.
        callback.onError(AMSDKErrorCode.INVALID_INVOCATION, "joining meeting, please wait")
    }
}
