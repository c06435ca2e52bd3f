package com.alibaba.android.dingtalkim.plugin.extension

import com.alibaba.android.dingtalk.plugin.annotation.Plugin
import unnamed.ChatSettingHost
import unnamed.PluginBase2

/**
 * A conversation kind's say on the chat settings page: adding members, which items show and what
 * a tap on them does. null / false means "no opinion": the page does its own thing.
 */
@Plugin(type = "im_chat_setting")
interface IChatSettingPlugin : PluginBase2 {
    enum class SettingItem {
        ADD_MEMBER,
        GROUP_NICK,
        GROUP_QR_CODE,
        GROUP_TODO,
        WATER_MARK,
    }

    enum class ManagerSettingItem {
        MUTE_ALL,
        TRANSFER_OWNER,
        ONLY_OWNER_AT_ALL,
    }

    fun addMembersWithReason(host: ChatSettingHost, list: List<Long?>?, reason: String?): Boolean = false

    fun addMembers(host: ChatSettingHost, list: List<Long?>?): Boolean = false

    fun isSettingItemVisible(host: ChatSettingHost, settingItem: SettingItem): Boolean? = null

    fun isManagerSettingItemVisible(host: ChatSettingHost, settingItem: ManagerSettingItem): Boolean? = null

    fun handleSettingItem(host: ChatSettingHost, settingItem: SettingItem): Boolean?

    fun handleManagerSettingItem(host: ChatSettingHost, settingItem: ManagerSettingItem): Boolean?

    fun handleIds(host: ChatSettingHost, list: List<Long>?): Boolean

    fun handleIds(host: ChatSettingHost, list: List<Long>?, conversationId: String?): Boolean
}
