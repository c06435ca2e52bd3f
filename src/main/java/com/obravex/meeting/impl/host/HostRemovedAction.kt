/*
 * Captures a listener and a client so that onHostRemoved can run later as a plain no-argument
 * function.
 */
package com.obravex.meeting.impl.host

import unnamed.HostPermissionListener
import unnamed.MeetingClient

internal class HostRemovedAction(
    private val delegateCall: HostPermissionListener,
    private val client: MeetingClient
) : () -> Unit {
    override fun invoke() {
        delegateCall.onHostRemoved(client)
    }
}
