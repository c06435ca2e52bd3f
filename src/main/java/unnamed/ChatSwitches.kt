package unnamed

import com.alibaba.taurus.config.ConfigService

/** The chat's feature switches, read from the config service's "im_switch" group (on unless set otherwise). */
object ChatSwitches {
    const val GROUP = "im_switch"

    private fun on(key: String, default: Boolean): Boolean =
        (ServiceLocator2.getService(ConfigService::class.java)?.getConfig(GROUP, key, default.toString())
            ?: default.toString()) == "true"

    /** The new video row instead of the legacy one. */
    @JvmStatic
    fun isNewVideoViewEnabled(): Boolean = on("new_video_view", true)

    /** Copy is offered for others' secret messages. */
    @JvmStatic
    fun isForwardSwitchOn(): Boolean = on("forward_switch", false)

    /** Delete honours the conversation's policy. */
    @JvmStatic
    fun isDeleteSwitchOn(): Boolean = on("delete_switch", true)

    /** Admins may hide messages. */
    @JvmStatic
    fun isMessageShieldEnabled(): Boolean = on("message_shield", true)

    /** Chat templates and nav bars. */
    @JvmStatic
    fun isSupported(): Boolean = on("chat_template", true)

    /** A conversation the chat page can show a template for. */
    @JvmStatic
    fun isValidConversation(conversation: com.alibaba.wukong.im.Conversation?): Boolean =
        conversation != null && !conversation.conversationId().isNullOrEmpty()

    /** The encrypted box of organisations (off unless set). */
    @JvmStatic
    fun isEncryptBoxEnabled(): Boolean = on("encrypt_box", false)

    @JvmStatic
    fun isAtAllIconFontEnabled(): Boolean = on("im_at_all_icon_font", true)

    @JvmStatic
    fun useConversationOwnerCheck(): Boolean = on("im_conversation_owner_check", false)

    @JvmStatic
    fun isGroupToDoEnabled(): Boolean = on("im_group_todo", true)

    @JvmStatic
    fun isTopicEmotionEnabled(): Boolean = on("im_topic_emotion", true)

    /** Clearing a chat clears both sides' records (burn chats). */
    @JvmStatic
    fun isClearBothEnabled(): Boolean = on("im_clear_both_records", false)

    /** The one-time "@ read status" guide tip in chats. */
    @JvmStatic
    fun isEnabled(): Boolean = on("im_at_read_status_guide", true)
}
