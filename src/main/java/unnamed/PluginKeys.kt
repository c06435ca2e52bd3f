package unnamed

import com.alibaba.wukong.im.Conversation

object PluginKeys {
    /** The plugin key of a conversation (see ConversationPluginKey). */
    @JvmStatic
    fun of(conversation: Conversation?): PluginKeyHolder = ConversationPluginKey.of(conversation)
}
