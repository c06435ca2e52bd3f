package unnamed


/**
 * The chat page's message processors in their slot order, as the
 * "chat_messageProcessor_manager" container declares them (the chat page reads its long-press menu
 * plugins from the "im_chat_menu_slot").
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
    }
}
