package unnamed

import com.alibaba.taurus.config.ConfigService

/** The chat's feature switches (app_config). */
object ChatSwitches {
    private fun switch(key: String, def: Boolean): Boolean =
        ServiceLocator2.get(ConfigService::class.java)?.getBoolean("app_config", key, def) ?: def

    @JvmStatic
    fun isAtAllIconFontEnabled(): Boolean = switch("im_at_all_icon_font", true)

    @JvmStatic
    fun useConversationOwnerCheck(): Boolean = switch("im_conversation_owner_check", false)

    @JvmStatic
    fun isGroupToDoEnabled(): Boolean = switch("im_group_todo", true)

    @JvmStatic
    fun isTopicEmotionEnabled(): Boolean = switch("im_topic_emotion", true)
}
