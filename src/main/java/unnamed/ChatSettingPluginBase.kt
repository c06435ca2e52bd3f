/*
 * Gives IChatSettingPlugin no-op defaults so subclasses override only the hooks they need: both
 * setting-item handlers return null and both handleIds overloads return false.
 */
package unnamed

import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin

abstract class ChatSettingPluginBase : IChatSettingPlugin {

    override fun handleSettingItem(host: ChatSettingHost, settingItem: IChatSettingPlugin.SettingItem): Boolean? {
        return null
    }

    override fun handleManagerSettingItem(host: ChatSettingHost, settingItem: IChatSettingPlugin.ManagerSettingItem): Boolean? {
        return null
    }

    override fun handleIds(host: ChatSettingHost, list: List<Long>?): Boolean {
        return false
    }

    override fun handleIds(host: ChatSettingHost, list: List<Long>?, conversationId: String?): Boolean {
        return false
    }
}
