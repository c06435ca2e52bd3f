package unnamed

import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine

/**
 * Area 05: the chat page's plugins, as the "chat_messageProcessor_manager" container and the
 * "im_chat_menu_slot" declare them: the message processors in their slot order and the long-press
 * menu plugins; plus the conversation service the chat page and its menus look conversations up in.
 */
object ChatPageSetup {
    private var registered = false

    @JvmStatic
    fun register() {
        IMEngine.registerService(ConversationService::class.java, ArkConversationService())
        if (registered) return
        registered = true
        listOf(TextMessageProcessor(), ImageMessageProcessor(), AudioMessageProcessor(), VideoMessageProcessor(),
            GeoMessageProcessor(), FileMessageProcessor(), SpaceFileMessageProcessor(), SpaceFileUpdateMessageProcessor(),
            SpaceFolderMessageProcessor(), ReplyMessageProcessor(), GroupAnnouncementMessageProcessor(),
            MergeForwardMessageProcessor(), SystemMessageProcessor(), LinkMessageProcessor(), NameCardMessageProcessor(),
            DingMessageProcessor(), InteractiveCardMessageProcessor())
            .forEach { PluginRegistry2.registerPlugin(ChatMessageProcessor::class.java, it) }
        listOf(ReplyMenuPlugin(), ForwardMenuPlugin(), ResendMenuPlugin(), MultiSelectMenuPlugin(), ShieldMenuPlugin())
            .forEach { PluginRegistry2.registerPlugin(ChatMenuPlugin::class.java, it) }
    }
}
