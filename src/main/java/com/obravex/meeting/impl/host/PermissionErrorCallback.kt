/*
 * Routes a code-and-message error to the wrapper's onPermissionResult and tags it with the
 * permission fixed at construction, so the result names the permission that failed.
 */
package com.obravex.meeting.impl.host

import com.obravex.meeting.api.host.AMSDKPermission

internal class PermissionErrorCallback(
    private val delegate: AMSDKHostManagerImpl.PermissionCallbackWrapper,
    private val permission: AMSDKPermission
) : (String, String) -> Unit {
    override fun invoke(errCode: String, errMsg: String) {
        delegate.onPermissionResult(permission, errCode, errMsg)
    }
}
