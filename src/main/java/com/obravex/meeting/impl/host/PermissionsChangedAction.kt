/*
 * Defers an onPermissionsChanged call that carries a media state and the list of changed
 * permissions; both pass as given, so an empty list is forwarded too.
 */
package com.obravex.meeting.impl.host

import com.obravex.meeting.api.host.AMSDKPermission
import unnamed.HostPermissionListener
import unnamed.MediaState

internal class PermissionsChangedAction(
    private val delegateCall: HostPermissionListener,
    private val permission: MediaState,
    private val changedItems: List<AMSDKPermission>
) : () -> Unit {
    override fun invoke() {
        delegateCall.onPermissionsChanged(permission, changedItems)
    }
}
