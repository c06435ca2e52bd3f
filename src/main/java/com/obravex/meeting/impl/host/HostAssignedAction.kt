/*
 * Wraps one onHostAssigned call on the listener as a no-argument function, so it can run later.
 */
package com.obravex.meeting.impl.host

import unnamed.HostPermissionListener
import unnamed.MeetingClient

internal class HostAssignedAction(private val delegateCall: HostPermissionListener, private val client: MeetingClient) : () -> Unit {
    override fun invoke() {
        delegateCall.onHostAssigned(client)
    }
}
