/*
 * Routes chat-setting actions for the host's conversation to the plugin that the IM module returns
 * for a ConversationPluginKey built from that conversation. Each method repeats the lookup on
 * every call, so nothing is cached between calls. A false or null result means no plugin handled
 * the request, and the caller keeps its own default.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.alibaba.android.dingtalk.plugin.biz.Module
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin

class ChatSettingDelegate constructor(private val mHost: ChatSettingHost) {
    /**
     * Returns the plugin's answer, or false when no IChatSettingPlugin is registered for the key.
     */
    fun addMembersWithReason(list: List<Long?>?, str: String?): Boolean {
        val identify: ConversationPluginKey = ConversationPluginKey.of(mHost.getConversation())
        val plugin =
            PluginManager.getInstance().getModule(Module.IM)
                .getPlugin(
                    identify,
                    IChatSettingPlugin::class.java
                )
        if (plugin != null) {
            return plugin.addMembersWithReason(mHost, list, str)
        }
        return false
    }

    /**
     * Same lookup without a reason; returns false when no plugin is found.
     */
    fun addMembers(list: List<Long?>?): Boolean {
        val identify: ConversationPluginKey = ConversationPluginKey.of(mHost.getConversation())
        val plugin =
            PluginManager.getInstance().getModule(Module.IM)
                .getPlugin(
                    identify,
                    IChatSettingPlugin::class.java
                )
        if (plugin != null) {
            return plugin.addMembers(mHost, list)
        }
        return false
    }

    /**
     * The plugin answers with a nullable Boolean. True shows the view, and false sets GONE so it
     * takes no layout space. Null leaves the view untouched and returns false, so the caller
     * applies its own rule.
     */
    fun bindSettingItem(
        settingItem: IChatSettingPlugin.SettingItem,
        view: View
    ): Boolean {
        val identify: ConversationPluginKey = ConversationPluginKey.of(mHost.getConversation())
        val plugin =
            PluginManager.getInstance().getModule(Module.IM)
                .getPlugin(
                    identify,
                    IChatSettingPlugin::class.java
                )
        if (plugin != null) {
            val visibility = plugin.isSettingItemVisible(mHost, settingItem)
            if (visibility != null) {
                view.visibility = if (visibility) View.VISIBLE else View.GONE
                return true
            }
        }
        return false
    }

    /**
     * Same three-way rule as bindSettingItem, asked through isManagerSettingItemVisible.
     */
    fun bindManagerSettingItem(
        settingItem: IChatSettingPlugin.ManagerSettingItem,
        view: View
    ): Boolean {
        val identify: ConversationPluginKey = ConversationPluginKey.of(mHost.getConversation())
        val plugin =
            PluginManager.getInstance().getModule(Module.IM)
                .getPlugin(
                    identify,
                    IChatSettingPlugin::class.java
                )
        if (plugin != null) {
            val visibility = plugin.isManagerSettingItemVisible(
                mHost,
                settingItem
            )
            if (visibility != null) {
                view.visibility = if (visibility) View.VISIBLE else View.GONE
                return true
            }
        }
        return false
    }

    /**
     * Returns AvatarHelper's watermark-wrapped view, built from the activity, defaultImageView and
     * the conversation's org id, only when WaterMarkSettingPlugin reports true. A missing plugin
     * or a null setting counts as false and yields null.
     */
    fun bindGroupAvatar(
        defaultImageView: ImageView?
    ): ImageView? {
        val conversation = mHost.getConversation()
        val identify: ConversationPluginKey = ConversationPluginKey.of(
            conversation
        )
        var bShowWaterMark =
            false
        val plugin =
            PluginManager.getInstance().getModule(Module.IM).getPlugin(
                identify as PluginKeyHolder,
                WaterMarkSettingPlugin::class.java
            )
        if (plugin != null) {
            bShowWaterMark = plugin.getWaterMarkSetting(mHost) ?: false
        }
        if (bShowWaterMark) {
            return AvatarHelper.wrapWaterMark(
                mHost.getActivity(),
                defaultImageView,
                ConversationHelper.getOrgId(conversation), true
            )
        }
        return null
    }
}
