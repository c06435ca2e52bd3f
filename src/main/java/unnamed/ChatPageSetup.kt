package unnamed


/**
 * Area 05: the chat page's plugins, as the "chat_messageProcessor_manager" container and the
 * "im_chat_menu_slot" declare them: the message processors in their slot order and the long-press
 * menu plugins.
 */
object ChatPageSetup {
    private var registered = false

    @JvmStatic
    fun register() {
        if (registered) return
        registered = true
        listOf(TextMessageProcessor(), ImageMessageProcessor(), AudioMessageProcessor(), VideoMessageProcessor(),
            GeoMessageProcessor(), FileMessageProcessor(), SpaceFileMessageProcessor(), SpaceFileUpdateMessageProcessor(),
            SpaceFolderMessageProcessor(), ReplyMessageProcessor(), GroupAnnouncementMessageProcessor(),
            MergeForwardMessageProcessor(), SystemMessageProcessor(), LinkMessageProcessor(), NameCardMessageProcessor(),
            DingMessageProcessor(), InteractiveCardMessageProcessor())
            .forEach { PluginRegistry2.registerPlugin(ChatMessageProcessor::class.java, it) }
        listOf(ReplyMenuPlugin(), ForwardMenuPlugin(), ResendMenuPlugin(), MultiSelectMenuPlugin(), ShieldMenuPlugin(),
            RecallMenuPluginImpl())
            .forEach { PluginRegistry2.registerPlugin(ChatMenuPlugin::class.java, it) }
    }
}
