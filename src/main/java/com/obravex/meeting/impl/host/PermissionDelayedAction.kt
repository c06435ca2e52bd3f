/*
 * Defers an onPermissionDelayed call, binding the client, the permission and a timestamp at
 * construction, so the listener receives exactly those values when the action runs.
 */
package com.obravex.meeting.impl.host

import com.obravex.meeting.api.host.AMSDKPermission
import unnamed.HostPermissionListener
import unnamed.MeetingClient

internal class PermissionDelayedAction(
    private val delegateCall: HostPermissionListener,
    private val client: MeetingClient,
    private val permission: AMSDKPermission,
    private val timeStamp: Long
) : () -> Unit {
    override fun invoke() {
        delegateCall.onPermissionDelayed(client, permission, timeStamp)
    }
}
