package unnamed;

import com.alibaba.taurus.im.base.plugin.ChatAddMenu;

/**
 * Wraps a ChatAddMenu so it can be handed out as a plugin. getPlugin returns the wrapped menu
 * unchanged.
 */
public class ChatAddMenuItem implements PluginProvider{
    private ChatAddMenu chatAddMenu;

    @Override
    public Object getPlugin() {
        return getChatAddMenu();
    }

    public ChatAddMenuItem(ChatAddMenu chatAddMenu) {
        this.chatAddMenu = chatAddMenu;
    }

    public ChatAddMenu getChatAddMenu() {
        return chatAddMenu;
    }
}
