/*
 * Deferred action that, when invoked, builds permissions from the manager's current permission
 * entity and reports them as a media-state change, so it reads the entity at run time, not at
 * construction.
 */
package com.obravex.meeting.impl.host

import unnamed.MediaStateListener

internal class MeetingPermissionStateAction(
    private val manager: AMSDKHostManagerImpl,
    private val callBack: MediaStateListener
) : () -> Unit {
    override fun invoke() {
        callBack.onMediaStateChanged(
            AMSDKHostManagerImpl.buildMeetingPermissions(manager.permissionEntity)
        )
    }
}
