package com.alibaba.taurus.modular.config.model

/** The modular plugin config the server sends: chat plugins and their message menu rules. */
class ModularConfig {
    var chatPlugin: ChatPlugin? = null

    class ChatPlugin {
        var messageMenuPlugin: List<ChatMessageMenu>? = null
    }
}
