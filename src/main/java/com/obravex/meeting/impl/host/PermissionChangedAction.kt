/*
 * Captures a listener, client, permission and granted flag so that onPermissionChanged can be
 * invoked later as a plain no-argument function, with every value fixed at construction.
 */
package com.obravex.meeting.impl.host

import com.obravex.meeting.api.host.AMSDKPermission
import unnamed.HostPermissionListener
import unnamed.MeetingClient

internal class PermissionChangedAction(
    private val delegateCall: HostPermissionListener,
    private val client: MeetingClient,
    private val permission: AMSDKPermission,
    private val granted: Boolean
) : () -> Unit {
    override fun invoke() {
        delegateCall.onPermissionChanged(client, permission, granted)
    }
}
