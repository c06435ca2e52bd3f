package unnamed

import com.obravex.meeting.api.host.AMSDKPermission

/**
 * 主持人信息回调监听
 */
interface HostPermissionListener {
    /**
     * 权限变更回调
     *
     * @param mediaUserContext 用户信息
     * @param permissions    变更权限
     */
    fun onPermissionsChanged(mediaUserContext: MediaState, permissions: List<AMSDKPermission>)

    /**
     * 某个用户被设置为主持人回调
     *
     * @param client 设为主持人的用户
     */
    fun onHostAssigned(client: MeetingClient)



    /**
     * 权限请求变化(延时)
     *
     * @param user       权限发生请求变化的用户
     * @param permission 请求的权限
     * @param delayed    延时
     */
    fun onPermissionDelayed(user: MeetingClient, permission: AMSDKPermission, delayed: Long)

    /**
     * 某个用户的权限赋予发生变化
     *
     * @param user       权限发生变化的用户
     * @param permission 发生变化的权限
     * @param isGranted  是否被赋予新权限
     */
    fun onPermissionChanged(user: MeetingClient, permission: AMSDKPermission, isGranted: Boolean)

    /**
     * 会议主持人模式是否开启回调
     *
     * @param isEnabled 开启还是关闭
     */
    fun onHostEnabledChanged(isEnabled: Boolean)

    /**
     * 某个用户取消主持人身份回调
     *
     * @param client 取消主持人角色的用户
     */
    fun onHostRemoved(client: MeetingClient)
}
