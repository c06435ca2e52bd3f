package unnamed

import com.obravex.meeting.impl.host.AMSDKPermissionEntity

/** The meeting's host side: who is host, and each client's permissions. */
interface HostManager {
    fun updateClientPermission(clientUuid: String, permissionEntity: AMSDKPermissionEntity?,
                               needDispatch: Boolean = false): Boolean

    fun isHostClient(clientUuid: String): Boolean

    fun canManage(clientUuid: String): Boolean = isHostClient(clientUuid)
}
