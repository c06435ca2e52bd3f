/*
 * Builds the permission-completion log text by serializing the host manager's permission entity
 * with fastjson at the moment it is invoked.
 */
package com.obravex.meeting.impl.host

import com.alibaba.fastjson.JSON

internal class SetPermissionCompletedLog(private val listener: AMSDKHostManagerImpl.AppointmentPrivilegeListener) : () -> String {
    override fun invoke(): String = "setMeetingPermission completed: ${JSON.toJSONString(listener.hostManager.permissionEntity)}"
}
