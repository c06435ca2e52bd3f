/*
 * Offers a shield item of type 16 that lets a group owner or admin hide a sent message, and maps
 * it to MessageShieldHandler. createMenu first checks a tenant switch, system conversations and
 * normal recallability. isShieldable then checks the message status, the user's role and the
 * message age. The age limit comes from tenant config through getShieldDuration.
 */
package unnamed

import android.app.Activity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.config.ConfigService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

@RegisterPlugin(description = "管理员或子管理员撤回消息", value = "im_chat_msg_menu_shield")
open class ShieldMenuPlugin : ChatMenuPlugin() {

    override fun createMenu(activity: Activity, conversation: Conversation, message: Message): MenuItem? {
        // A missing ConfigService or config value counts as "true", so the menu stays enabled
        // unless the config holds some other string.
        if ("true" != (ServiceLocator2.getService(ConfigService::class.java)
                ?.getConfig("tenant_config", "enable_shield_msg", "true") ?: "true")
        ) {
            return null
        }

        if (ConversationHelper.isSystemConversation(conversation)) return null

        //可被常规撤回的消息不显示屏蔽菜单
        if (!(MessagePreparer.isRecallable(message) &&
                    (conversation.tag() == 4L && message.unReadCount() > 0 || conversation.tag() != 16L)) &&
            isShieldable(message, conversation)
        ) {
            // The negated test passes when the message is not recallable, or when it is recallable
            // but sits in a tag 16 conversation. For example, a recallable message in a tag 4
            // conversation gets no item.
            return MenuItem(
                16,
                AppResources.Str.dt_message_shield_tip,
                null,
                MenuIcon(AppResources.Str.icon_recover),
                false,
                menuKeyOf(16)
            )
        }

        return null
    }

    override fun createAction(menuObject: MenuItem): MenuAction? {
        return when (menuObject.type) {
            16 -> {
                MessageShieldHandler()
            }
            else -> {
                null
            }
        }
    }

    private fun isShieldable(message: Message?, conversation: Conversation): Boolean {
        if (message == null) return false

        //消息需为已发送状态
        if (message.status() !== Message.MessageStatus.SENT) {
            return false
        }

        //用户为群主或管理员
        val userId = AccountHolder.currentUserId()
        // The owner check compares ids directly, but admin membership is tested on the string form
        // of the user id. A null admin list means the user is not an admin.
        if (conversation.ownerId == userId || conversation.admins != null && conversation.admins
                .contains(userId.toString())
        ) {
            if (CombinedMessageUtils.isCombined(message)) {
                val combinedModel = CombinedMessageUtils.getCombinedModel(message)
                //合并消息取展示列表中最后一条的发送时间
                val displayMsgList: List<Message> = combinedModel.displayMsgList
                val lastMessage = ListUtils.lastOrNull(displayMsgList)
                // A combined message with an empty display list uses 0 as its creation time, so it
                // passes only when the limit is at least the current server time.
                val createdAt = lastMessage?.createdAt() ?: 0L

                if (!isWithinShieldDuration(createdAt)) return false
                return ChatSwitches.isMessageShieldEnabled() && MessageUtils.isSelfRecallable(message)
            }

            if (!isWithinShieldDuration(message.createdAt()))
                return false

            if (!MessagePreparer.isRecallableNow(message))
                return false

            return true
        }

        return false
    }

    /**
     * 是否在有效的屏蔽时间内
     */
    private fun isWithinShieldDuration(time: Long): Boolean {
        // Both sides are in milliseconds: a configured duration of 60 seconds allows messages up
        // to 60000 ms old by the server clock.
        return ServerClock.now() - time <= getShieldDuration()
    }

    /**
     * 可屏蔽消息的有效期
     */
    private fun getShieldDuration(): Long {
        // This default is in seconds; multiplied by 1000 it still fits in a Long, so the window is
        // effectively unlimited when no config value is set.
        var shieldDuration = 9223372036854775L

        val s = ServiceLocator2.getService(ConfigService::class.java)?.getConfig(
            "tenant_config",
            "msg_shield_duration",
            shieldDuration.toString()
        )
        if (s != null) {
            // A null parse result keeps the default.
            shieldDuration = StringUtils2.parseLong(s) ?: shieldDuration
        }

        return shieldDuration * 1000
    }
}
