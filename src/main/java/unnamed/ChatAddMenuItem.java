package unnamed;

import com.alibaba.taurus.im.base.plugin.ChatAddMenu;

/**
 * Wraps a ChatAddMenu so it can be handed out as a plugin. get returns the wrapped menu
 * unchanged.
 */
public class ChatAddMenuItem implements PluginProvider{
    private ChatAddMenu chatAddMenu;

    @Override
    public Object get() {
        return getChatAddMenu();
    }

    public ChatAddMenuItem(ChatAddMenu chatAddMenu) {
        this.chatAddMenu = chatAddMenu;
    }

    public ChatAddMenu getChatAddMenu() {
        return chatAddMenu;
    }
}
